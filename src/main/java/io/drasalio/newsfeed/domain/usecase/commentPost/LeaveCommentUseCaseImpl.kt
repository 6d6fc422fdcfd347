/*
 * Posts a comment in two stages. The repository call returns a request id, and the outcome is then
 * read by polling the feedback event repository with that id. A feedback item with status "error"
 * or a missing record id becomes an error Result; otherwise the record id from the first response
 * is returned. Exceptions thrown on purpose inside the method land in the same catch block as
 * repository failures.
 */
package io.drasalio.newsfeed.domain.usecase.commentPost

import com.google.gson.Gson
import io.drasalio.android.core.R
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.PostCommentRequest
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.delay

class LeaveCommentUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val feedbackEventRepository: FeedbackEventRepository,
    private val gson: Gson,
    private val resources: AppResources
) : LeaveCommentUseCase {

    // Polls the feedback events until the request has produced at least one item.
    private suspend fun getEventFeedback(requestId: String): PagingDtoWrapper<FeedbackItem> {
        val feedback = feedbackEventRepository.getFeedbackEvent(requestId)

        if (feedback.items.isEmpty()) {
            // Waits 700 ms between empty responses. There is no limit on attempts, so this returns
            // only once an item appears or the repository throws.
            delay(700L)
            return getEventFeedback(requestId)
        }

        return feedback
    }

    override suspend fun leaveComment(postId: String, commentText: String): Result<String> {
        try {
            val response = newsfeedRepository.leaveComment(PostCommentRequest(postId, commentText))
            val eventResponse = getEventFeedback(response.requestId)
            // A single "error" item fails the whole comment. The message of the first such item
            // becomes the exception text, and that message may be null.
            if (eventResponse.items.any { it.eventStatus == "error" }) {
                throw Exception(eventResponse.items.find { it.eventStatus == "error" }?.errorMessage)
            } else {
                // The record id is read from the original leaveComment response, not from the
                // feedback. If it is null, a localized server-error string is thrown and then
                // wrapped by the catch below.
                response.recordId?.let {
                    return Result.Success(it)
                } ?: throw Exception(resources.getString(R.string.error_server_error))
            }
        } catch (e: Exception) {
            return Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources))
                )
            )
        }
    }

}
