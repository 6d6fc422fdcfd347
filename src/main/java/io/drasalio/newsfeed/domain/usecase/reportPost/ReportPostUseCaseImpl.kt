/*
 * Reports a post through the newsfeed repository, then suspends on the event-feedback use case
 * with the response's request id before reporting success. The reason string is sent as the
 * request's category. An exception from either step is turned into Result.Error, with a message
 * built from the exception using Gson and app resources.
 */
package io.drasalio.newsfeed.domain.usecase.reportPost

import com.google.gson.Gson

import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.ReportPostRequest
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.domain.useCase.invoke
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class ReportPostUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources,
    private val eventFeedback: AwaitEventFeedbackUseCase
) : ReportPostUseCase {

    override suspend fun reportPost(postId: String, reason: String): Result<Unit> {
        return try {
            val response = newsfeedRepository.reportPost(
                ReportPostRequest(
                    postId = postId,
                    category = reason
                )
            )
            // Wait until the backend confirms the command was processed
            eventFeedback(response.requestId)
            // Reached only after both the report call and the feedback wait return without
            // throwing.
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources))
                )
            )
        }
    }
}
