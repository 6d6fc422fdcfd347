package com.belretec.messenger.chat

import com.belretec.messenger.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a snackbar once a form was submitted: the form's own success message, or the default text.
 * Written from its caller (FormSubmitCoroutine's submit, which launches it with the form labels'
 * submitSuccessMessage); no file declares it. It is FormSubmittedSnackbarCoroutine, which posts to
 * the chat view model's snackbars (snackbarEvent), for a message that may be null.
 */
class FormSubmittedSnackbarNotifier(
    private val viewModel: ChatSearchViewModel,
    private val message: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.snackbarEvent.postValue(
            ShowSnackBarRequest(
                drawable = R.drawable.ic_dixa_snackbar_success,
                fallbackString = R.string.dixa_form_submitted_snackbar_text,
                message = message
            )
        )
    }
}
