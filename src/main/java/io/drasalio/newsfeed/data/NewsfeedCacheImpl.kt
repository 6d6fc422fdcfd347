/*
 * Keeps newsfeed posts, polls, poll votes, events and event participant pages in five separate
 * time-validity maps keyed by string id, so that one entry of one kind can be stored, read or
 * dropped without touching the others. At construction it starts a coroutine in the supplied scope
 * that listens for app events and clears every map on a space switch or logout. Reads go through
 * the maps' getFresh, so a null result means the map has nothing it will return for that id, and
 * the caller has to load the data and store it again.
 */
package io.drasalio.newsfeed.data

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.domain.model.Participant
import io.drasalio.core.utils.TimeValidityMapCacheImpl
import io.drasalio.newsfeed.data.model.EventPostDetails
import io.drasalio.newsfeed.data.model.NewsfeedItemDetails
import io.drasalio.newsfeed.data.model.PollPostDetails
import io.drasalio.newsfeed.data.model.PollVotes
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * In-memory cache for newsfeed data, split into one time-validity map per kind of entity so each
 * can be invalidated on its own. Its work runs in the NewsfeedCache.Scope it is given.
 */
internal class NewsfeedCacheImpl(
    newsfeedScope: NewsfeedCache.Scope,
    private val appEventBroadcaster: AppEventBroadcaster,
) : NewsfeedCache {

    private val scope = newsfeedScope.scope

    /**
     * Posts are keyed by the item's own id. The poll and poll-vote maps are both keyed by poll id,
     * which causes no clash because they are separate maps.
     */
    private val postCache = TimeValidityMapCacheImpl<String, NewsfeedItemDetails>()
    private val pollCache = TimeValidityMapCacheImpl<String, PollPostDetails>()
    private val pollVotesCache = TimeValidityMapCacheImpl<String, PollVotes>()
    private val eventsCache = TimeValidityMapCacheImpl<String, EventPostDetails>()
    /**
     * Participant pages are kept per event id, one page object for each event.
     */
    private val eventParticipantsCache =
        TimeValidityMapCacheImpl<String, PagingDtoWrapper<Participant>>()

    /**
     * The collector is launched rather than run inline, so construction does not suspend. It keeps
     * running for as long as the given scope is active.
     */
    init {
        newsfeedScope.scope.launch {
            appEventBroadcaster.events.collect { event ->
                when (event) {
                    // A space switch or logout clears all five maps, so data from the previous
                    // space or user is not returned afterward.
                    AppEventBroadcaster.AppEvent.SpaceSwitch,
                    AppEventBroadcaster.AppEvent.Logout,
                    -> {
                        invalidateAll()
                    }

                    // Recreate leaves cached entries in place.
                    AppEventBroadcaster.AppEvent.Recreate -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    /**
     * The five maps are cleared one after another by separate calls. Code running at the same
     * moment may therefore see some kinds already cleared and others not yet.
     */
    override suspend fun invalidateAll() {
        postCache.removeAll()
        pollCache.removeAll()
        pollVotesCache.removeAll()
        eventsCache.removeAll()
        eventParticipantsCache.removeAll()
    }

    override suspend fun storePost(post: NewsfeedItemDetails) {
        postCache.put(post.id, post)
    }

    override suspend fun getPost(postId: String): NewsfeedItemDetails? {
        return postCache.getFresh(postId)
    }

    override suspend fun invalidatePost(postId: String) {
        postCache.remove(postId)
    }

    override suspend fun storePoll(poll: PollPostDetails) {
        pollCache.put(poll.pollId, poll)
    }

    override suspend fun getPoll(pollId: String): PollPostDetails? {
        return pollCache.getFresh(pollId)
    }

    override suspend fun invalidatePoll(pollId: String) {
        pollCache.remove(pollId)
    }

    /**
     * Votes are stored under pollVotes.pollId, the same key getPoll uses, so a poll and its votes
     * are looked up by one id.
     */
    override suspend fun storePollVotes(pollVotes: PollVotes) {
        pollVotesCache.put(pollVotes.pollId, pollVotes)
    }

    override suspend fun getPollVotes(pollId: String): PollVotes? {
        return pollVotesCache.getFresh(pollId)
    }

    override suspend fun invalidatePollVotes(pollId: String) {
        pollVotesCache.remove(pollId)
    }

    override suspend fun storeEvent(event: EventPostDetails) {
        eventsCache.put(event.eventId, event)
    }

    override suspend fun getEvent(eventId: String): EventPostDetails? {
        return eventsCache.getFresh(eventId)
    }

    override suspend fun invalidateEvent(eventId: String) {
        eventsCache.remove(eventId)
    }

    /**
     * The key here comes from the caller's eventId rather than from the stored value, unlike the
     * other store methods.
     */
    override suspend fun storeEventParticipants(
        eventId: String,
        participants: PagingDtoWrapper<Participant>,
    ) {
        eventParticipantsCache.put(eventId, participants)
    }

    override suspend fun getEventParticipants(eventId: String): PagingDtoWrapper<Participant>? {
        return eventParticipantsCache.getFresh(eventId)
    }

    override suspend fun invalidateEventParticipants(eventId: String) {
        eventParticipantsCache.remove(eventId)
    }
}
