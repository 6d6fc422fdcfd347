/*
 * Posts a success snackbar request carrying the given message to the view model's snackbar event
 * whenever this suspending coroutine body is invoked.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.R
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspend
 * CoroutineScope block is expected.
 */
class FormSubmittedSnackbarCoroutine(
    private val viewModel: ChatSearchViewModel,
    private val message: String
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
