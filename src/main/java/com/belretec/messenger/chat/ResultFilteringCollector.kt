/*
 * Forwards only SessionError values whose reason is FormSubmissionFailed2 and drops the rest. A
 * value that is not a SessionError throws at the cast.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class ResultFilteringCollector(
    private val collector: FlowCollector<SessionError>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if ((value as SessionError).reason is FormSubmissionFailed2) {
            collector.emit(value)
        }
    }
}
