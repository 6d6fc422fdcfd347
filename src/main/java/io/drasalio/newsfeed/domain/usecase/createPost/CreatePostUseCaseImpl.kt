/*
 * Creates a channel post through the repository, waits for the post-created feedback event tied to
 * the command response, then optionally pins the new post. The three steps are folded into one
 * Result that carries the post's record id. Each step runs only after the previous one succeeds,
 * and the first error stops the chain and is returned.
 */
package io.drasalio.newsfeed.domain.usecase.createPost

import io.drasalio.core.extensions.invoke
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.CreatePostInChannelRequest
import io.drasalio.newsfeed.data.model.PinPostRequest
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.extension.toEmptyResult
import io.drasalio.shared.common.model.Result

class CreatePostUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val awaitEventFeedback: AwaitEventFeedbackUseCase,
) : CreatePostUseCase {
    override suspend fun createPost(
        request: CreatePostInChannelRequest,
        pinPostRequest: PinPostRequest?
    ): Result<String> {
        // A failed create skips both the feedback wait and the pinning, and only its error is
        // passed on.
        return when (val dto =
            newsfeedRepository.createPost(request)) {
            is Result.Success -> {
                // Pinning must wait until the post-created event is reported, and pinResult is
                // typed as Unit so that the wait and pin outcomes have one shape.
                val pinResult: Result<Unit> = when (val result = awaitEventFeedback(
                    commandResponse = dto.data,
                    eventsToAwait = listOf(EventFeedbackEvents.PostCreatedMarkedAsCreated),
                )) {
                    is Result.Success -> {
                        if (pinPostRequest != null) {
                            // The pin request's postId is overwritten with the new record id. A
                            // null record id or a null pin response still counts as success, so
                            // pinning is skipped without an error.
                            dto.data.recordId?.let { recordId ->
                                newsfeedRepository.pinPost(pinPostRequest.copy(postId = recordId))?.toEmptyResult()
                            } ?: Result.Success(Unit)
                        } else {
                            Result.Success(Unit)
                        }
                    }

                    is Result.Error -> Result.Error(error = result.error)
                }

                // An error that still carries data keeps the created post's id
                when (pinResult) {
                    is Result.Success -> Result.Success(dto.data.recordId.orEmpty())
                    is Result.Error -> Result.Error(
                        pinResult.error,
                        pinResult.data?.let { dto.data.recordId.orEmpty() }
                    )
                }
            }
            is Result.Error -> {
                Result.Error(error = dto.error)
            }
        }
    }
}
