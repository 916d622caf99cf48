/*
 * Makes an Observable run its upstream work on the RxJava I/O pool and deliver results on
 * Android's main thread.
 */
package com.rs.dhb.tools.okhttp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object ApiClient {
    fun <T : Any> ioTransform(o: Observable<T>): Observable<T> =
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
