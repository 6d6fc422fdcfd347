/*
 * Joins or leaves an event for the logged-in user. Both operations build the same request from the
 * event id and the user id in settings, then send it to the newsfeed repository. They then poll
 * the feedback repository with the returned request id until feedback items arrive. The outcome is
 * judged from that feedback, not from the send call. Any exception along the way becomes a general
 * error Result with a message from errorMessage.
 */
package io.drasalio.newsfeed.domain.usecase.joinEvent

import com.google.gson.Gson

import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.JoinEventRequest
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.coroutines.delay

class JoinEventUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources,
    private val settings: SettingsRepository,
    private val feedbackEventRepository: FeedbackEventRepository
) : JoinEventUseCase {

    override suspend fun joinEvent(eventId: String): Result<Unit> {
        return try {
            // A missing user id returns early from inside the try, so no request is sent and no
            // polling happens.
            val userId = settings.userId ?:
                return Result.Error(SpaceErrorResult.UserNotLoggedIn)

            val requestData = JoinEventRequest(eventId, userId)

            val result = newsfeedRepository.joinEvent(requestData)

            // The send result is used only for its request id; success or failure is judged from
            // the feedback tied to that id.
            val feedback = getAsyncEventFeedback(result.requestId)
            // The first item with status "error" marks the failure and supplies its message. Any
            // other status counts as success, as does a page with no error item.
            val errorFeedbackItem =
                feedback.items.firstOrNull { it.eventStatus == "error" }
            if (errorFeedbackItem == null) {
                Result.Success(Unit)
            } else {
                Result.Error(
                    SpaceErrorResult.General(
                        errorFeedbackItem.errorMessage,
                        Exception(errorFeedbackItem.errorMessage)
                    )
                )
            }
        }catch (ex: Exception) {
            Result.Error(
                SpaceErrorResult.General(
                    ex.errorMessage(gson, resources = resources),
                    Exception(ex.errorMessage(gson, resources = resources))
                )
            )
        }
    }

    override suspend fun leaveEvent(eventId: String): Result<Unit> {
        return try {
            val userId = settings.userId ?:
                return Result.Error(SpaceErrorResult.UserNotLoggedIn)

            val requestData = JoinEventRequest(eventId, userId)

            // Same flow as joinEvent; only the repository call differs.
            val result = newsfeedRepository.leaveEvent(requestData)

            val feedback = getAsyncEventFeedback(result.requestId)

            val errorFeedbackItem =
                feedback.items.firstOrNull { it.eventStatus == "error" }
            if (errorFeedbackItem == null) {
                Result.Success(Unit)
            } else {
                Result.Error(
                    SpaceErrorResult.General(
                        errorFeedbackItem.errorMessage,
                        Exception(errorFeedbackItem.errorMessage)
                    )
                )
            }

        }catch (ex: Exception) {
            Result.Error(
                SpaceErrorResult.General(
                    ex.errorMessage(gson, resources),
                    Exception(ex.errorMessage(gson, resources))
                )
            )
        }
    }

    // Polls the feedback for the request until it has items.
    private suspend fun getAsyncEventFeedback(requestId: String): PagingDtoWrapper<FeedbackItem> {

        val feedback = feedbackEventRepository.getFeedbackEvent(requestId)
        // An empty page suspends for 700 ms and then asks again with the same request id. The
        // chain ends only when a page that has items comes back.
        return if (feedback.items.isEmpty()) {
            delay(700)
            getAsyncEventFeedback(requestId)
        } else {
            feedback
        }
    }
}
