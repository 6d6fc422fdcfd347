/*
 * Posts an error snackbar request to the view model's snackbarEvent.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.R

/**
 * Shows snackbar if form submit failed
 */
class FormSubmitFailedNotifier(
    private val viewModel: ChatSearchViewModel
) {
    fun notifyFailure() {
        // The request has no message text, only the error drawable and the fallback string
        // resource.
        viewModel.snackbarEvent.postValue(
            ShowSnackBarRequest(
                drawable = R.drawable.ic_dixa_snackbar_error,
                fallbackString = R.string.dixa_form_submit_failed_snackbar_text,
                message = null
            )
        )
    }
}
