/*
 * Stores the running Application in app during onCreate; reading app any earlier throws.
 */
package com.rs.dhb.base.app

import android.app.Application

class DhbApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        lateinit var app: DhbApplication
    }
}
