/*
 * Submits a form from the search view model through the component's submitAndAwait and reports the
 * outcome. A matching success event launches a snackbar notifier with the request's optional
 * success message. A failure launches a failure notifier. Both notifiers run in the view model
 * scope. FormSubmitCoroutine separately runs submitForm on the IO dispatcher.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ChatSearchViewModel.submit(request: SubmitFormRequest) = with(component) {
    submitAndAwait(
        event = request.toEvent(),
        successEvent = FormSubmissionSuccessful::class,
        onSuccess = { event ->
            when {
                // A success event for a different form id is ignored.
                event is FormSubmissionSuccessful && event.formId == request.formId -> {
                    val successMessage = request.labels?.submitSuccessMessage
                    viewModelScope.launch(block = FormSubmittedSnackbarNotifier(this@submit, successMessage))
                }
            }
        },
        onFailure = { viewModelScope.launch { FormSubmitFailedNotifier(this@submit).notifyFailure() } }
    )
}

private class FormSubmitCoroutine(
    private val holder: ChatSearchViewModel,
    private val formRequest: ChatInputResponseSubmitted
) {
    suspend fun execute() {
        val deps = holder.component
        withContext(deps.dispatchersProvider.ioDispatcher) {
            deps.submitForm(this@FormSubmitCoroutine.formRequest)
        }
    }
}
