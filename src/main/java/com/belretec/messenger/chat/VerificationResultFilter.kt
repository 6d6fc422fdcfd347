package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class VerificationResultFilter(private val downstream: FlowCollector<ConversationEvent>) : FlowCollector<ConversationEvent> {
    // Passes on only a succeeded or delayed verification and the connected state
    override suspend fun emit(value: ConversationEvent) {
        // A Connected event with any other verification state falls through and is dropped.
        if (value is ConversationEvent.Connected) {
            val state = value.state
            if (state == VerificationState.VERIFICATION_SUCCEED || state == VerificationState.VERIFICATION_DELAYED) {
                this.downstream.emit(value)
                return
            }
        }
        // Equality rather than a type check, so only this exact event passes.
        if (value == ConversationEvent.ConnectedStateOk) {
            this.downstream.emit(value)
        }
    }
}
