package com.belretec.messenger.chat

internal class ActionForwarder(
    private val owner: ElevioBoardFragment,
    private val event: BaseNotice
) {
    suspend fun run() {
        // Passes the event straight to the fragment's renderer.
        owner.renderState(event)
    }
}
