package com.belretec.messenger.chat

/**
 * Publishes an end conversation event with the given reason.
 */
class StringActionLambda(
    private val viewModel: ChatComponent,
    private val endReason: String,
) : suspend () -> Unit {
    /**
     * The reason is fixed when this is built and is sent unchanged on every call.
     */
    override suspend fun invoke() {
        viewModel.publishEvent(EndConversation(endReason))
    }
}
