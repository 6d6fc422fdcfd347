/*
 * Wraps a ProgressDialog for BaseActivity. The init block configures an indeterminate,
 * non-cancelable dialog with a please-wait message. dismiss also removes this wrapper from the
 * activity's progressDialogs list, where showProgressDialog added it.
 */
package io.drasalio.app.controller

import com.lmntrx.android.library.livin.missme.ProgressDialog
import io.drasalio.core.extensions.resolveColorRes
import io.drasalio.drasalio2.R

class ProgressDialogWrapper(val activity: BaseActivity) {

    private val progressDialog = ProgressDialog(activity)

    init {
        progressDialog.isIndeterminate = true
        // Because the dialog is non-cancelable, only dismiss closes it.
        progressDialog.setCancelable(false)
        progressDialog.setMessage(activity.resources.getString(R.string.label_please_wait))
        progressDialog.setTextColor(activity.resolveColorRes(android.R.attr.textColorSecondary))
    }

    fun show() {
        progressDialog.show()
    }

    fun dismiss() {
        activity.progressDialogs.remove(this)
        progressDialog.dismiss()
    }
}
