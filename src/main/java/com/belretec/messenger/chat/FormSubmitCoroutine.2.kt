package com.belretec.messenger.chat

import kotlinx.coroutines.withContext

/**
 * Submits one form request using the view model's component.
 */
private class FormSubmitCoroutine(
    private val holder: ChatSearchViewModel,
    private val formRequest: ChatInputResponseSubmitted
) {
    suspend fun execute() {
        val deps = holder.component
        // Submission runs on the IO dispatcher so the caller's thread is not blocked.
        withContext(deps.dispatchersProvider.io) {
            FormSubmitter.submitForm(deps, this@FormSubmitCoroutine.formRequest)
        }
    }
}
