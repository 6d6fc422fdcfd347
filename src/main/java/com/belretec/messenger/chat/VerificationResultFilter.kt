/*
 * Sits between an upstream flow and a downstream collector, and either forwards each value once or
 * drops it.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class VerificationResultFilter(private val downstream: FlowCollector<FormAction>) : FlowCollector<FormAction> {
    // Passes on only a succeeded or delayed verification and the connected state
    override suspend fun emit(value: FormAction) {
        // A Connected value with any other verification state falls through to the check below and
        // is dropped unless it equals ConnectedStateOk.instance.
        if (value is Connected) {
            val state = value.verificationState
            if (state == VerificationState.VERIFICATION_SUCCEED || state == VerificationState.VERIFICATION_DELAYED) {
                this.downstream.emit(value)
                return
            }
        }
        if (value == ConnectedStateOk.instance) {
            this.downstream.emit(value)
        }
    }
}
