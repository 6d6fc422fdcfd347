/*
 * Declares an asynchronous cache of post, event, event-participant, poll and poll-vote details.
 * Each kind has a get with a nullable return, a store and a per-ID invalidate, and invalidateAll
 * takes no ID.
 */
package io.drasalio.newsfeed.data

import io.drasalio.core.domain.model.Participant
import io.drasalio.newsfeed.data.model.EventPostDetails
import io.drasalio.newsfeed.data.model.NewsfeedItemDetails
import io.drasalio.newsfeed.data.model.PollPostDetails
import io.drasalio.newsfeed.data.model.PollVotes
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Cache for newsfeed data that provides fast access to previously fetched content.
 *
 * This cache stores posts, events, polls, and related data to reduce API calls
 * and improve response times.
 */
interface NewsfeedCache {

    suspend fun getPost(postId: String): NewsfeedItemDetails?

    suspend fun storePost(post: NewsfeedItemDetails)

    suspend fun invalidatePost(postId: String)

    suspend fun getEvent(eventId: String): EventPostDetails?

    suspend fun storeEvent(event: EventPostDetails)

    suspend fun invalidateEvent(eventId: String)

    /**
     * Unlike the other store methods, storeEventParticipants takes its event ID key explicitly
     * alongside the value.
     */
    suspend fun getEventParticipants(eventId: String): PagingDtoWrapper<Participant>?

    suspend fun storeEventParticipants(eventId: String, participants: PagingDtoWrapper<Participant>)

    suspend fun invalidateEventParticipants(eventId: String)

    suspend fun getPoll(pollId: String): PollPostDetails?

    suspend fun storePoll(poll: PollPostDetails)

    suspend fun invalidatePoll(pollId: String)

    /**
     * storePollVotes receives only the PollVotes, while get and invalidate address it by poll ID.
     */
    suspend fun getPollVotes(pollId: String): PollVotes?

    suspend fun storePollVotes(pollVotes: PollVotes)

    suspend fun invalidatePollVotes(pollId: String)

    suspend fun invalidateAll()

    /**
     * Wraps a CoroutineScope that defaults to one on Dispatchers.Default and gives it a distinct
     * type of its own.
     */
    @JvmInline
    value class Scope(
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    )
}
