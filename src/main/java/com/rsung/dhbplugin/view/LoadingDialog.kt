/*
 * Keeps at most one indeterminate, non-cancelable progress dialog: show closes any earlier one
 * first, and dismiss does nothing when none is open.
 */
package com.rsung.dhbplugin.view

import android.app.ProgressDialog
import android.content.Context

object LoadingDialog {
    private var dialog: ProgressDialog? = null

    fun show(context: Context, msg: String) {
        dismiss()
        dialog = ProgressDialog.show(context, null, msg, true, false)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
