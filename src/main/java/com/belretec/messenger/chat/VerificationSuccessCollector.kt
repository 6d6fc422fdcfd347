package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

// Emits for every state whether it is a connected state with a successful verification.
class VerificationSuccessCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FormAction> {
    override suspend fun emit(value: FormAction) {
        // Any state that is not Connected maps to false rather than being dropped, so downstream
        // always sees one value per upstream state.
        collector.emit((value as? Connected)?.verificationState == VerificationState.VERIFICATION_SUCCEED)
    }
}
