package com.belretec.messenger.chat

class ActionForwarder(
    private val owner: ElevioBoardFragment,
    private val event: BaseNotice
) {
    suspend fun run() {
        // Passes the event straight to the fragment's renderer.
        owner.renderState(event)
    }
}
