/*
 * Function object that forwards each FormResponse2 to the view model's submit-button handler.
 */
package com.belretec.messenger.chat

class SubmitFormReference(private val viewModel: ChatSearchViewModel) : Function1<FormResponse2, Unit> {
    override fun invoke(response: FormResponse2) {
        viewModel.onSubmitFormButtonPressed(response)
    }
}
