package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

/** Resumes the suspended emit of [outer]. */
class EmitContinuation11(
    val outer: FilteringFlowCollector3
) {

    /**
     * Emits null to the outer collector.
     */
    suspend operator fun invoke() {
        (outer as FlowCollector<Boolean?>).emit(null)
    }
}
