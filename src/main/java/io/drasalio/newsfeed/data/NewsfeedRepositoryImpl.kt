/*
 * Serves newsfeed data by combining the network API, a local cache and the current session
 * settings. Each request gets its auth header from the stored session token through
 * buildAuthToken, and sends an empty string when no token is stored. Single posts, polls, poll
 * votes, events and event participants are read from the cache first, and only fetched and stored
 * on a miss. Calls that change data go to the API first and then drop the matching cache entries,
 * so the next read fetches fresh data. Error handling differs by method: some wrap their work in
 * runCatchingNetwork or try/catch and return a Result, while the rest let exceptions reach the
 * caller.
 */
package io.drasalio.newsfeed.data

import com.google.gson.Gson
import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.ResponseUpload
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.api.NewsfeedApi
import io.drasalio.newsfeed.data.model.AddPollAnswerRequest
import io.drasalio.newsfeed.data.model.CreatePostInChannelRequest
import io.drasalio.newsfeed.data.model.DeleteCommentRequest
import io.drasalio.newsfeed.data.model.DeletePostRequest
import io.drasalio.newsfeed.data.model.EditEventSettingsRequest
import io.drasalio.newsfeed.data.model.EditPollSettingsRequest
import io.drasalio.newsfeed.data.model.EditPostDataRequest
import io.drasalio.newsfeed.data.model.EditPostTargetRequest
import io.drasalio.newsfeed.data.model.EventPostDetails
import io.drasalio.newsfeed.data.model.JoinEventRequest
import io.drasalio.newsfeed.data.model.NewsfeedItemDetails
import io.drasalio.newsfeed.data.model.NewsfeedListItemDetails
import io.drasalio.newsfeed.data.model.PinPostRequest
import io.drasalio.newsfeed.data.model.PollPostDetails
import io.drasalio.newsfeed.data.model.PollUserAnswerRequest
import io.drasalio.newsfeed.data.model.PollVoteRequest
import io.drasalio.newsfeed.data.model.PollVotes
import io.drasalio.newsfeed.data.model.PostComment
import io.drasalio.newsfeed.data.model.PostCommentRequest
import io.drasalio.newsfeed.data.model.PostId
import io.drasalio.newsfeed.data.model.PostLikeRequest
import io.drasalio.newsfeed.data.model.RemovePollAnswerRequest
import io.drasalio.newsfeed.data.model.ReportPostRequest
import io.drasalio.newsfeed.data.model.toDomain
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.model.Tag
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Keeps no state of its own; all reads and invalidations go through the injected cache, so its
 * entries last only until a write method here invalidates them.
 */
class NewsfeedRepositoryImpl(
    private val api: NewsfeedApi,
    private val cache: NewsfeedCache,
    private val settings: SettingsRepository,
    private val resources: AppResources
) : NewsfeedRepository {

    /**
     * Feed pages are never cached and always come from the network; a missing space id is sent as
     * an empty string, as the token is.
     */
    override suspend fun getNewsfeed(
        offset: Int,
        count: Int,
        channelId: String?,
        postType: PostType?,
        postId: String?
    ): PagingDtoWrapper<NewsfeedListItemDetails> = api.getNewsfeed(
        spaceId = settings.currentSpaceId ?: "",
        sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
        offset = offset,
        count = count,
        channelId = channelId,
        postType = when (postType) {
            // A null type passes null on to the API, so no type value is sent.
            null -> null
            // The server names differ from the enum only for posts: PostType.POST is sent as
            // "COMMUNITY", while ANNOUNCEMENT, EVENT and POLL are sent under their own names.
            PostType.POST -> "COMMUNITY"
            PostType.ANNOUNCEMENT -> "ANNOUNCEMENT"
            PostType.EVENT -> "EVENT"
            PostType.POLL -> "POLL"
        },
        postId = postId
    )

    /**
     * Wrapped in runCatchingNetwork, so a failure comes back as a Result rather than a thrown
     * exception; no cache entry is touched.
     */
    override suspend fun createPost(postRequest: CreatePostInChannelRequest) = runCatchingNetwork {
        api.createPost(
            settings
                .sessionToken?.buildAuthToken() ?: "",
            postRequest
        ).toSuccess()
    }

    /**
     * Reads from the cache first: a hit returns at once with no network call, so the data is only
     * as fresh as the last invalidation of this post id.
     */
    override suspend fun getPostById(postId: String): NewsfeedItemDetails {
        val cachedPost = cache.getPost(postId)
        if (cachedPost != null) {
            return cachedPost
        }

        val newPost = api.getPostById(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            postId = postId
        )

        // Storing the fetched post makes later calls for the same id skip the network until a
        // write below invalidates it.
        cache.storePost(newPost)
        return newPost
    }

    override suspend fun getPollById(pollId: String): PollPostDetails {
        val cachedPoll = cache.getPoll(pollId)
        if (cachedPoll != null) {
            return cachedPoll
        }

        val newPoll = api.getPollById(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            pollId = pollId
        )

        cache.storePoll(newPoll)
        return newPoll
    }

    /**
     * Votes are cached apart from the poll itself, so a vote can drop the vote count while the
     * poll details stay cached.
     */
    override suspend fun getPollVotesById(pollId: String): PollVotes {
        val cachedPollVotes = cache.getPollVotes(pollId)
        if (cachedPollVotes != null) {
            return cachedPollVotes
        }

        val newVotes = api.getPollVotesById(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            pollId = pollId
        )

        cache.storePollVotes(newVotes)
        return newVotes
    }

    override suspend fun getEventById(eventId: String): EventPostDetails {
        val cachedEvent = cache.getEvent(eventId)
        if (cachedEvent != null) {
            return cachedEvent
        }

        val newEvent = api.getEventById(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            eventId = eventId
        )

        cache.storeEvent(newEvent)
        return newEvent
    }

    /**
     * Invalidation runs only after the API call returns; if the call throws, the exception reaches
     * the caller and the cached post is left as it was.
     */
    override suspend fun likePost(likeRequest: PostLikeRequest): CommandResponseDto {
        val response = api.likePost(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            likeRequest = likeRequest
        )

        cache.invalidatePost(likeRequest.postId)
        return response
    }

    override suspend fun unlikePost(likeRequest: PostLikeRequest): CommandResponseDto {
        val response = api.unlikePost(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            likeRequest = likeRequest
        )

        cache.invalidatePost(likeRequest.postId)
        return response
    }

    /**
     * Comments are not cached, so each call asks the API for up to count comments.
     */
    override suspend fun getPostComments(
        postId: String,
        count: Int
    ): PagingDtoWrapper<PostComment> {
        return api.getPostComments(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            postId = postId,
            count = count
        )
    }

    /**
     * A new comment changes the post, so the cached post is dropped to refetch it with the
     * comment.
     */
    override suspend fun leaveComment(commentRequest: PostCommentRequest): CommandResponseDto {
        val response = api.leavePostComment(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            commentRequest = commentRequest
        )

        cache.invalidatePost(commentRequest.postId)
        return response
    }

    /**
     * The post id comes as a separate argument and is used only to invalidate the cached post.
     */
    override suspend fun deleteComment(commentRequest: DeleteCommentRequest, postId: String) {
        api.deletePostComment(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            commentRequest = commentRequest
        )

        cache.invalidatePost(postId)
    }

    /**
     * Joining changes both the event and its participant list, and both are cached under the event
     * id, so both entries are dropped.
     */
    override suspend fun joinEvent(eventRequest: JoinEventRequest): CommandResponseDto {
        val response = api.joinEvent(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            joinEventRequest = eventRequest
        )

        cache.invalidateEvent(eventRequest.eventId)
        cache.invalidateEventParticipants(eventRequest.eventId)
        return response
    }

    override suspend fun leaveEvent(eventRequest: JoinEventRequest): CommandResponseDto {
        val response = api.leaveEvent(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            joinEventRequest = eventRequest
        )

        cache.invalidateEvent(eventRequest.eventId)
        cache.invalidateEventParticipants(eventRequest.eventId)
        return response
    }

    /**
     * On a cache hit the cached participants are wrapped as a success; on a miss they are fetched
     * and stored under eventId, and any network failure becomes an error Result through
     * runCatchingNetwork.
     */
    override suspend fun getParticipants(eventId: String) = runCatchingNetwork {
        cache.getEventParticipants(eventId)?.toSuccess() ?: run {
            val response = api.getParticipants(
                sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
                eventId = eventId
            )

            cache.storeEventParticipants(eventId, response)
            response.toSuccess()
        }
    }

    /**
     * Only the votes entry is dropped here; the cached poll details stay in place.
     */
    override suspend fun voteForAnswer(voteRequst: PollVoteRequest): CommandResponseDto {
        val response = api.voteForPollAnswer(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            voteBody = voteRequst
        )
        cache.invalidatePollVotes(voteRequst.pollId)
        return response
    }

    /**
     * Images are not cached, so each call makes a network request.
     */
    override suspend fun getPostImage(imageId: String): ResponseUpload {
        return api.getUploadedPicture(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            imageId = imageId
        )
    }

    /**
     * A user-added answer changes both the poll's answer list and its votes, so both cache entries
     * are dropped.
     */
    override suspend fun addUserAnswerToPoll(answer: PollUserAnswerRequest): CommandResponseDto {
        val result = api.addUserAnswerToPoll(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            answer = answer
        )
        cache.invalidatePoll(answer.pollId)
        cache.invalidatePollVotes(answer.pollId)

        return result
    }

    /**
     * Drops the cached post so a later getPostById goes back to the API.
     */
    override suspend fun deletePost(request: DeletePostRequest): CommandResponseDto {
        val response = api.removePost(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )

        cache.invalidatePost(request.postId)
        return response
    }

    /**
     * Reporting also drops the cached post, so the next read comes from the API.
     */
    override suspend fun reportPost(request: ReportPostRequest): CommandResponseDto {
        val response = api.reportPost(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )

        cache.invalidatePost(request.postId)
        return response
    }

    override suspend fun changePostData(request: EditPostDataRequest) {
        api.changePostData(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )

        cache.invalidatePost(request.postId)
    }

    override suspend fun changePostTarget(request: EditPostTargetRequest) {
        api.changePostTarget(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )

        cache.invalidatePost(request.postId)
    }

    /**
     * Unlike unpinPost, errors here come back as a Result; on success the cached post is dropped
     * and Unit is returned as a success.
     */
    override suspend fun pinPost(request: PinPostRequest) = runCatchingNetwork {
        api.pinPost(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )

        cache.invalidatePost(request.postId)
        Unit.toSuccess()
    }

    /**
     * Not wrapped, so an API failure throws to the caller before the cache is invalidated.
     */
    override suspend fun unpinPost(request: PostId) {
        api.unpinPost(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )

        cache.invalidatePost(request.postId)
    }

    /**
     * Settings changes drop only the poll entry; cached votes are kept.
     */
    override suspend fun changePollSetting(request: EditPollSettingsRequest) {
        api.changePollSetting(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )
        cache.invalidatePoll(request.pollId)
    }

    /**
     * Adding or removing an answer changes both the answer list and the votes, so both cache
     * entries are dropped.
     */
    override suspend fun addPollAnswer(request: AddPollAnswerRequest) {
        api.addPollAnswer(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )
        cache.invalidatePoll(request.pollId)
        cache.invalidatePollVotes(request.pollId)
    }

    override suspend fun removePollAnswer(request: RemovePollAnswerRequest) {
        api.removePollAnswer(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )
        cache.invalidatePoll(request.pollId)
        cache.invalidatePollVotes(request.pollId)
    }

    /**
     * Event settings changes drop the participant list as well as the event.
     */
    override suspend fun changeEventSetting(request: EditEventSettingsRequest) {
        api.changeEventSetting(
            sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
            request = request
        )
        cache.invalidateEvent(request.eventId)
        cache.invalidateEventParticipants(request.eventId)
    }

    override suspend fun getTags(spaceId: String): Result<List<Tag>> {
        return try {
            val result = api
                .getTags(
                    sessionToken = settings.sessionToken?.buildAuthToken() ?: "",
                    spaceId = spaceId
                ).toDomain()
            Result.Success(result)
        } catch (error: Exception) {
            // Any exception becomes a General error; its message is the exception's localized
            // message, or the errorMessage extension's result, built with a new Gson and the app
            // resources, when that is null.
            Result.Error(
                SpaceErrorResult.General(
                    error.localizedMessage ?: error.errorMessage(Gson(), resources),
                    error
                )
            )
        }
    }
}
