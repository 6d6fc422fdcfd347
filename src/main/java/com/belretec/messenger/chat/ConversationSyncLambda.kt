/*
 * Suspending block that records a submitted form in the conversation state and turns its field
 * responses into a FormResponse payload. Then, depending on isConnected(), it either applies a
 * Failure built from the raw responses at once, or publishes the payload through
 * awaitEventWithTimeout. That call waits for the response type or SessionError, passes a result to
 * onSuccess, and otherwise falls back to applyAndNotify. The state holder is always called first
 * with no outcome.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

class ConversationSyncLambda(
    private val viewModel: ChatComponent,
    private val request: FormResponseSubmitted,
    private val responseType: KClass<out BaseEntity2>,
    private val onSuccess: (Any?) -> Unit,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    companion object {
        /**
         * Used as the handlerCircle callback below. It applies the Failure to the event before
         * calling onComplete, so the state is updated before the caller is told.
         */
        fun applyAndNotify(viewModel: ChatComponent, event: BaseMessage, response: Failure, onComplete: () -> Unit) {
            viewModel.conversationStateHolder.handleEvent(event, response)
            onComplete()
        }
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        val stateHolder = viewModel.conversationStateHolder
        // The request is applied with no outcome before any payload is built, so the state shows
        // the submission whichever branch follows.
        stateHolder.handleEvent(request, null)

        // Read after handleEvent, so the id reflects the state once the request has been applied.
        val conversationId = viewModel.conversationStateHolder.state.conversationId
        val rawResponses = request.responses

        // mapValuesTo into a LinkedHashMap keeps the form's keys and their order; only the values
        // are converted.
        val responses: LinkedHashMap<String, AttributeValue> =
            rawResponses.mapValuesTo(LinkedHashMap()) { (_, fieldResponse) ->
                if (fieldResponse.type == FormFieldType.FILES) {
                    // Each file becomes a ResponseItemValue, with a missing checksum or url turned
                    // into an empty string. A null values list leaves values null.
                    val files = fieldResponse.values?.map { file ->
                        ResponseItemValue(
                            name = file.name,
                            size = file.size,
                            contentType = file.contentType,
                            checksum = file.checksum ?: "",
                            url = file.url ?: ""
                        )
                    }
                    AttributeValue(values = files)
                } else {
                    // Fields of any non-FILES type carry their single value unchanged.
                    AttributeValue(value = fieldResponse.value)
                }
            }

        val formResponsePayload = FormResponse(
            conversationId,
            request.responseId,
            UserSender,
            null,
            request.formId,
            request.replyToMessageId,
            responses,
            request.formVersion
        )

        // Wraps the raw, unconverted responses, so a Failure shows what the user submitted and not
        // the payload form.
        val defaultEvent = Failure(rawResponses)
        val clientType = SessionError::class
        if (viewModel.isConnected()) {
            viewModel.conversationStateHolder.handleEvent(request, defaultEvent)
        } else {
            // delayMillis of 10000 gives a ten-second wait.
            viewModel.awaitEventWithTimeout(
                transformEvent = { viewModel.publishFormResponse(formResponsePayload) },
                eventType = responseType,
                eventType2 = clientType,
                onComplete = onSuccess,
                handlerCircle = { applyAndNotify(viewModel, request, defaultEvent, onComplete) },
                delayMillis = 10000L
            )
        }
    }
}
