package com.belretec.messenger.chat

/**
 * Runs [action] as the body of a coroutine.
 */
class FlowInvokeLambda(private val action: suspend () -> Unit) {
    /**
     * Suspends until action completes and propagates any exception it throws.
     */
    suspend fun run() {
        action.invoke()
    }
}
