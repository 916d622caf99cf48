/*
 * Open base activity adding nothing to ComponentActivity; MHomeActivity extends it.
 */
package com.rs.dhb.base.activity

import androidx.activity.ComponentActivity

open class DHBActivity : ComponentActivity()
