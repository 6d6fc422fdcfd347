/*
 * Sends a like or unlike request for a post, then polls the feedback-event repository with the
 * returned request id until events arrive. If any event has status "error", or any exception is
 * thrown along the way, the result is a Result.Error wrapping a SpaceErrorResult.General.
 * Otherwise it returns Result.Success.
 */
package io.drasalio.newsfeed.domain.usecase.likePost

import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.PostLikeRequest
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.delay

class LikePostUseCaseImpl(
    private val feedbackEventRepository: FeedbackEventRepository,
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources
) : LikePostUseCase {

    // Polls the feedback events every 700 ms until at least one item is available.
    private suspend fun getEventFeedback(requestId: String): PagingDtoWrapper<FeedbackItem> =
        feedbackEventRepository.getFeedbackEvent(requestId).takeIf { it.items.isNotEmpty() }
            ?: run {
                delay(700)
                // Each retry calls the repository again with the same request id, and the function
                // returns only once a non-empty page comes back.
                getEventFeedback(requestId)
            }

    override suspend fun likePost(
        postId: String,
        like: Boolean
    ): Result<Unit> = try {
        val request = PostLikeRequest(postId)
        // The like flag picks the repository call. Both calls take the same PostLikeRequest, and
        // both responses expose requestId.
        val response = when {
            like -> newsfeedRepository.likePost(request)
            else -> newsfeedRepository.unlikePost(request)
        }
        val feedback: PagingDtoWrapper<FeedbackItem> = getEventFeedback(response.requestId)
        // Only the first item with status "error" is reported. If there is none, the request
        // counts as successful whatever the other items' statuses are.
        val feedbackError = feedback.items.firstOrNull { it.eventStatus == "error" }
        // Throwing here sends the event's message through the catch below, so it leaves as a
        // Result.Error just like a failed network call.
        feedbackError?.let { throw Exception(feedbackError.errorMessage) }
        Result.Success(Unit)
    } catch (e: Exception) {
        // The message and the throwable carry the same text, produced by two separate errorMessage
        // calls.
        Result.Error(
            error = SpaceErrorResult.General(
                message = e.errorMessage(gson, resources),
                throwable = Exception(e.errorMessage(gson, resources))
            )
        )
    }
}
