/*
 * Fetches feedback for a process through FeedbackEventApi and returns the paging wrapper directly.
 * A missing payload becomes an exception rather than a nullable result.
 */
package io.drasalio.shared.common.data.repository

import io.drasalio.shared.common.api.FeedbackEventApi
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

class FeedbackEventRepositoryImpl(
    private val api: FeedbackEventApi,
) : FeedbackEventRepository {

    override suspend fun getFeedbackEvent(processId: String): PagingDtoWrapper<FeedbackItem> {
        // error throws IllegalStateException naming the processId, so callers must catch it.
        return api.getEventFeedback(processId).getOrNull() ?: error("Unexpected null response for processId: $processId")
    }
}
