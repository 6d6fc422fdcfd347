package com.belretec.messenger.chat

/**
 * Passes a form response to the view model's submit handler
 *
 * @param receiver view model handling the submitted response
 */
class FormResponseHandler(
    private val receiver: FormViewModel
) : (FormResponse2) -> Unit {
    override fun invoke(formResponse: FormResponse2) = receiver.onSubmitFormResponse(formResponse)
}
