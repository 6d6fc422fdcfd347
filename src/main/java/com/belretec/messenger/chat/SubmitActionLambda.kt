/*
 * Turns a ChatAction into a submission. The action is first applied to the conversation state.
 * Menu, form and attribute actions are then built into a request with its metadata and response
 * id, while sync requests start a timed refresh instead. When the repository is connected, the
 * action is applied again with the metadata. Otherwise runWithTimeoutOrFallback gets a resolve job
 * for the request, a fallback wrapping onSuccess, and a trailing block that applies the state and
 * calls onFailure.
 */
package com.belretec.messenger.chat

class SubmitActionLambda(
    private val chatRepository: ChatRepository2,
    private val action: ChatAction,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) {
    suspend fun submit() {
        // Applied with null metadata before branching, so every action type, including those that
        // return early, reaches the state holder once here.
        chatRepository.conversationStateHolder.handleEvent(action = action, chatMeta = null)
        // Each handled branch yields a Triple of the request, the metadata later given to the
        // state holder, and the response id passed as the first argument of
        // runWithTimeoutOrFallback.
        val param = when (action) {
            is ChatMenuResponse -> {
                Triple(
                    ChatMenuRequest(
                        conversationId = chatRepository.conversationStateHolder.state.conversationId,
                        responseId = action.responseId,
                        who = MessageSender,
                        conversationMeta = null,
                        replyToMessageId = action.replyToMessageId,
                        chosenOptionId = action.chosenOptionId
                    ), DefaultMenuResult, action.responseId
                )
            }
            is FormSubmissionData -> {
                Triple(
                    FormRequest(
                        conversationId = chatRepository.conversationStateHolder.state.conversationId,
                        responseId = action.responseId,
                        who = MessageSender,
                        conversationMeta = null,
                        replyToMessageId = action.replyToMessageId,
                        answer = action.answer
                    ), DefaultFormResult, action.responseId
                )
            }
            is AttributesSubmitted -> {
                // Its metadata is a Failure built from the raw responses, with no invalid inputs.
                Triple(
                    AttributesRequest(
                        conversationId = chatRepository.conversationStateHolder.state.conversationId,
                        responseId = action.responseId,
                        who = MessageSender,
                        conversationMeta = null,
                        instanceId = action.formId,
                        replyToMessageId = action.replyToMessageId,
                        values = action.responses.entries.associate { inputResponse ->
                            inputResponse.key to when (inputResponse.value.type) {
                                // Attachment lists send only their items, with a missing url or
                                // mime type replaced by an empty string; every other type sends
                                // only its value.
                                AttributeType.AttachmentList -> AttributeValue(
                                    value = null,
                                    items = inputResponse.value.items?.map { file ->
                                        AttributeItem(
                                            file.id,
                                            file.size,
                                            file.name,
                                            file.url ?: "",
                                            file.mimeType ?: ""
                                        )
                                    }
                                )
                                else -> AttributeValue(
                                    value = inputResponse.value.value,
                                    items = null
                                )
                            }
                        },
                        version = action.formVersion,
                    ), Failure(action.responses), action.responseId
                )
            }
            is SyncRequested -> {
                val conversationId =
                    chatRepository.conversationStateHolder.state.conversationId
                // Sync gets a 10000 ms timed refresh of the current conversation with the caller's
                // callbacks and builds no request, returning before the connection check.
                chatRepository.runWithTimeout(
                    conversationId,
                    RefreshLambda(chatRepository, conversationId),
                    onSuccess,
                    onFailure,
                    10000L
                )
                return
            }
            else -> return
        }
        // Unhandled action types returned earlier, so only the three request kinds reach this
        // point.
        val (request, metadata, responseId) = param
        // When connected the state is updated directly, otherwise the request is resolved with a fallback
        if (chatRepository.isConnected()) chatRepository.conversationStateHolder.handleEvent(
            action = action,
            chatMeta = metadata
        ) else chatRepository.runWithTimeoutOrFallback(
            responseId,
            ResolveLambda(chatRepository, request),
            FallbackLambda(onSuccess)
        ) {
            applyState(
                chatRepository = chatRepository,
                action = action,
                metadata = metadata,
                onDone = onFailure
            )
        }
    }

    companion object {
        private fun applyState(
            chatRepository: ChatRepository2,
            action: ChatAction,
            metadata: ConversationMeta?, onDone: (() -> Unit)? = null
        ) {
            // Applies the action with its metadata, then calls onDone if one is given; in submit
            // this runs in the trailing block, with onFailure as onDone.
            chatRepository.conversationStateHolder.handleEvent(action, metadata)
            onDone?.invoke()
        }
    }
}
