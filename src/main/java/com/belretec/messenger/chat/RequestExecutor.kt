/*
 * Submits a form response for an organization and endpoint through the owner's submit use case,
 * passing the form version as text.
 */
package com.belretec.messenger.chat

class RequestExecutor(
    private val owner: FormViewModel,
    val organizationId: String,
    val endpointId: String,
    val request: FormResponse2,
) {
    suspend fun execute(): Result<*> {
        val formId = request.formId
        val formVersion = request.formVersion.toString()
        val responses = request.responses
        return owner.submitFormUseCase.submit(organizationId, endpointId, formVersion, responses)
    }
}
