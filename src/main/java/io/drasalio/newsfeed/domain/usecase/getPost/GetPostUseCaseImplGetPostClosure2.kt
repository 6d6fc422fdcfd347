package io.drasalio.newsfeed.domain.usecase.getPost

import io.drasalio.newsfeed.data.model.NewsfeedItemDetails
import io.drasalio.newsfeed.data.model.PollVotes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the type-specific details of a post: a poll's details and votes are
 * fetched concurrently, an event only has its details, other types have none.
 */
internal class GetPostUseCaseImplGetPostClosure2(
    private val post: NewsfeedItemDetails,
    private val impl: GetPostUseCaseImpl,
    private val postId: String
) : suspend (CoroutineScope) -> Pair<Any?, PollVotes?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Any?, PollVotes?> =
        when (post.type) {
            "POLL" -> {
                // A missing pollId falls back to the post id, so polls stored under the post's own
                // id still resolve.
                val detailsDeferred = scope.async { impl.getPollById(post.pollId ?: postId) }
                // Started before either await, so details and votes load concurrently; a failure
                // in either one fails the whole call.
                val votesDeferred = scope.async { impl.newsfeedRepository.getPollVotesById(post.pollId ?: postId) }
                detailsDeferred.await() to votesDeferred.await()
            }
            "EVENT" -> {
                // Events have no votes, so the second slot is always null; a missing eventId falls
                // back to the post id.
                impl.getEventById(post.eventId ?: postId) to null
            }
            else -> {
                // Other post types carry no extra details.
                null to null
            }
        }
}
