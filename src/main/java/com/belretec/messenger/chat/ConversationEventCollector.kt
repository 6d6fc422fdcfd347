package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Responsible for collecting form submission events of conversation
 *
 * @param viewModel represents a chat component handling conversation
 */
class ConversationEventCollector(
    private val viewModel: ChatComponent
) : FlowCollector<FormSubmissionSuccessful> {
    override suspend fun emit(value: FormSubmissionSuccessful) = forwardToConversation(value)

    /**
     * Only the first FormMessage with a matching formId is used; if none is found the event is
     * dropped.
     */
    internal suspend fun forwardToConversation(tm: FormSubmissionSuccessful) {
        // find the form message of the submitted form
        val form = viewModel.conversationStateHolder.state.messages
            .filterIsInstance<FormMessage>()
            .firstOrNull { it.formId == tm.formId }

        form?.let { // continue only if such message is found
            // report the accepted response with the answers the form holds
            val event = when (val formState = it.state) {
                is Responded5 -> FormResponseAccepted(
                    replyToMessageId = it.messageId,
                    responseId = tm.messageId,
                    responses = formState.responses,
                    formId = tm.formId
                )
                is LockedState3 -> FormResponseAccepted(
                    replyToMessageId = it.messageId,
                    responseId = tm.messageId,
                    responses = formState.responses,
                    formId = tm.formId
                )
                is Failure -> FormResponseAccepted(
                    replyToMessageId = it.messageId,
                    responseId = tm.messageId,
                    responses = formState.responses,
                    formId = tm.formId
                )
                else -> null
            }
            event?.let { accepted -> viewModel.runOnIoDispatcher(accepted) }
        }
    }
}
