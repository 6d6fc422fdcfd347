/*
 * Declares a suspending fetch of paged feedback items for a process id, with defaults for how
 * often and how many times callers poll it.
 */
package io.drasalio.shared.common.domain.repository

import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

interface FeedbackEventRepository {
    companion object {
        const val REQUEST_LIMIT = 12
        const val ASYNC_DELAY_MILLISECONDS = 700L
        /**
         * The same 700 ms as a Duration, so it can be passed straight to delay.
         */
        val ASYNC_DELAY: Duration = ASYNC_DELAY_MILLISECONDS.toDuration(DurationUnit.MILLISECONDS)
    }

    suspend fun getFeedbackEvent(processId: String): PagingDtoWrapper<FeedbackItem>
}
