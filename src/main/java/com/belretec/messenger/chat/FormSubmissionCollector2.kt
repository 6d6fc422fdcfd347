/*
 * Handles a session error by taking the last FormMessage in the conversation state. When that form
 * is locked, responded or failed, it builds a FormValidationFailed from the error's failed
 * validations and the form's responses and passes it to the owner's runOnIoDispatcher.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class FormSubmissionCollector2(
    private val owner: ChatComponent
) : FlowCollector<SessionError> {
    override suspend fun emit(value: SessionError) {
        val latestForm = owner.conversationStateHolder.state.messages.filterIsInstance<FormMessage>()
            .lastOrNull()
        // Each error that reaches this point must carry a FormSubmissionFailed2 reason, or the
        // cast throws.
        val result = ArrayList((value.reason as FormSubmissionFailed2).failedValidations)
        // When there is no form, or the form is in another state, emit returns without forwarding
        // anything.
        val billingFailed = latestForm?.let {
            when (val state = it.state) {
                is LockedState3 -> FormValidationFailed(it.messageId, value.commandId, result, state.responses as Map<String, AttributeValue>)
                is Responded5 -> FormValidationFailed(it.messageId, value.commandId, result, state.responses as Map<String, AttributeValue>)
                is Failure -> FormValidationFailed(it.messageId, value.commandId, result, state.responses)
                else -> null
            }
        } ?: return
        owner.runOnIoDispatcher(billingFailed)
    }
}
