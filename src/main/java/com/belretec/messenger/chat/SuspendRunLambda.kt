package com.belretec.messenger.chat

/**
 * Suspending wrapper that calls observeStatus on owner, passing owner itself.
 */
class SuspendRunLambda(
    private val owner: ChatSearchViewModel
) {
    suspend fun run() {
        owner.observeStatus(owner)
    }
}
