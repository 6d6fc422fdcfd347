/*
 * Declares a fetch of processed feedback events for one request id, returned as a paged wrapper
 * inside Result.
 */
package io.drasalio.shared.common.api

import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface FeedbackEventApi {
    suspend fun getEventFeedback(requestId: String):
        Result<PagingDtoWrapper<FeedbackItem>>
}
