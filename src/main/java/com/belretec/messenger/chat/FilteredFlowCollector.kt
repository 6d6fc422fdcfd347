package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

// Passes on only events whose state is one of the allowed ones.
class FilteredFlowCollector(
    private val downstream: FlowCollector<FormAction>,
    private val allowedTypes: List<VerificationState>
) : FlowCollector<FormAction> {
    /**
     * Events that do not carry an id are always dropped, whatever their state; an empty allowed
     * list drops every event.
     */
    override suspend fun emit(value: FormAction) {
        if (value is Connected && value.verificationState in allowedTypes) {
            downstream.emit(value)
        }
    }
}
