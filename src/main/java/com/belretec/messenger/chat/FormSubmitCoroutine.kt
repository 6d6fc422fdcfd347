package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun ChatSearchViewModel.submit(request: SubmitFormRequest) = with(component) {
    submitAndAwait(
        event = request.toEvent(),
        successEvent = FormSubmissionSuccessful::class,
        onSuccess = { event ->
            when {
                // Success events for other forms are ignored; only a matching formId shows the
                // snackbar.
                event is FormSubmissionSuccessful && event.formId == request.formId -> {
                    // Null labels leave the success message null.
                    val successMessage = request.labels?.submitSuccessMessage
                    viewModelScope.launch(block = FormSubmittedSnackbarNotifier(this@submit, successMessage, null))
                }
            }
        },
        onFailure = { viewModelScope.launch(block = FormSubmitFailedNotifier(this@submit, null)) }
    )
}
