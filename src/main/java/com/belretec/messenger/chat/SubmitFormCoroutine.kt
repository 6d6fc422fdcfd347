/*
 * Suspending task that sends the submitted contact form response through the view model's
 * component.
 */
package com.belretec.messenger.chat

class SubmitFormCoroutine(private val viewModel: ChatSearchViewModel, private val response: ContactFormResponseSubmitted) {
    suspend fun invoke() {
        viewModel.component.sendContactFormResponse(response)
    }
}
