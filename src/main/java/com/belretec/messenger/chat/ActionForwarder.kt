/*
 * Passes its single event to the owning fragment's renderState when run.
 */
package com.belretec.messenger.chat

class ActionForwarder(
    private val owner: ElevioBoardFragment2,
    private val event: Status
) {
    suspend fun run() {
        owner.renderState(event)
    }
}
