package com.belretec.messenger.chat

import com.belretec.messenger.R

/**
 * The form screen's error events: each is shown once as the submit-failed snackbar. Written from
 * ContactUsFormFragment, which names it; no file declares it.
 */
class ErrorObserver(private val fragment: ContactUsFormFragment) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        fragment.showSnackbar(R.string.dixa_form_submit_failed_snackbar_text, fragment.binding.coordinatorLayout)
    }
}
