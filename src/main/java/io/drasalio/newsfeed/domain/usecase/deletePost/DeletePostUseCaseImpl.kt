/*
 * Deletes a post by sending a REMOVED state update through the repository and then waiting on
 * event feedback for that request's id. The outcome is reported as a Result, either success or a
 * general error.
 */
package io.drasalio.newsfeed.domain.usecase.deletePost

import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.DeletePostRequest
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.domain.useCase.invoke
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

internal class DeletePostUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources,
    private val eventFeedback: AwaitEventFeedbackUseCase
) : DeletePostUseCase {

    override suspend fun deletePost(postId: String): Result<Unit> = try {
        newsfeedRepository.deletePost(
            DeletePostRequest(
                postId = postId,
                state = "REMOVED"
            )
        ).also { eventFeedback(it.requestId) }

        // Success is returned whenever neither the delete call nor the feedback wait throws.
        Result.Success(Unit)
    } catch (e: Exception) {
        // Any exception from the repository call or the feedback wait ends up here. errorMessage
        // builds its text with Gson and app resources, and that text is used both as the message
        // and for a new Exception, so the caught exception itself is not kept.
        Result.Error(
            SpaceErrorResult.General(
                message = e.errorMessage(gson, resources),
                throwable = Exception(e.errorMessage(gson, resources))
            )
        )
    }
}
