/*
 * Declares the Retrofit endpoints for the newsfeed: reads of posts, events, polls, comments, tags,
 * votes and upload URLs, and POST commands that change them. Every call takes the Authorization
 * header value as an argument, so callers must pass the session token each time. Paths mix v1, v2
 * and v3 prefixes and resolve against the Retrofit base URL. Commands return either a
 * CommandResponseDto or nothing, and in the latter case an unsuccessful response surfaces only as
 * a thrown exception.
 */
package io.drasalio.newsfeed.api

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.Participant
import io.drasalio.core.domain.model.ResponseUpload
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
import io.drasalio.newsfeed.data.model.TagItemDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsfeedApi {
    @GET("v1/newsfeed/posts/list/by-space-id/{spaceId}")
    suspend fun getNewsfeed(
        @Path("spaceId") spaceId: String,
        @Header("Authorization") sessionToken: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("filters[channel_id][equal]") channelId: String? = null,
        @Query("filters[type][equal]") postType: String? = null,
        @Query("filters[post_id][equal]") postId: String? = null,
        @Query("filters[state][not_equal]") filterRemoved: String? = "REMOVED",
    ): PagingDtoWrapper<NewsfeedListItemDetails>


    /**
     * Fetches a single post from the v2 posts path, while the list call above uses v1.
     */
    @GET("v2/newsfeed/posts/by-id/{postId}")
    suspend fun getPostById(
        @Header("Authorization") sessionToken: String,
        @Path("postId") postId: String
    ): NewsfeedItemDetails

    @GET("v2/events/events/by-id/{eventId}")
    suspend fun getEventById(
        @Header("Authorization") sessionToken: String,
        @Path("eventId") eventId: String
    ): EventPostDetails

    /**
     * Returns the participants in the paging wrapper, but this call sends no offset or count.
     */
    @GET("v1/events/events/by-id/{eventId}/participants")
    suspend fun getParticipants(
        @Header("Authorization") sessionToken: String,
        @Path("eventId") eventId: String
    ): PagingDtoWrapper<Participant>

    @GET("v2/newsfeed/polls/by-id/{pollId}")
    suspend fun getPollById(
        @Header("Authorization") sessionToken: String,
        @Path("pollId") pollId: String
    ): PollPostDetails

    /**
     * Comments are read through the conversations list, filtered to one post. count is required,
     * offset defaults to the first item, and sorting is by created_at unless overridden.
     */
    @GET("v1/newsfeed/conversations/list/all")
    suspend fun getPostComments(
        @Header("Authorization") sessionToken: String,
        @Query("filters[post_id][equal]") postId: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int = 0,
        @Query("sort") sort: String = "created_at"
    ): PagingDtoWrapper<PostComment>

    /**
     * The defaults ask for everything in one page: offset 0 and count Int.MAX_VALUE (2147483647).
     * With spaceId left null the space filter is dropped, so tags are not limited to one space.
     */
    @GET("v1/newsfeed/tags/list/all")
    suspend fun getTags(
        @Header("Authorization") sessionToken: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = Int.MAX_VALUE,
        @Query("filters[space_id][equal]") spaceId: String? = null
    ): PagingDtoWrapper<TagItemDto>

    /**
     * Pinning sends a PinPostRequest, while unpinning below needs only a PostId.
     */
    @POST("v1/newsfeed/posts/commands/pin-post")
    suspend fun pinPost(
        @Header("Authorization") sessionToken: String,
        @Body request: PinPostRequest
    )

    @POST("v1/newsfeed/posts/commands/unpin-post")
    suspend fun unpinPost(
        @Header("Authorization") sessionToken: String,
        @Body request: PostId
    )

    /**
     * Like and unlike send the same PostLikeRequest body; only the command path differs.
     */
    @POST("v1/newsfeed/commands/like-subject")
    suspend fun likePost(
        @Header("Authorization") sessionToken: String,
        @Body likeRequest: PostLikeRequest
    ): CommandResponseDto

    @POST("v1/newsfeed/commands/unlike-subject")
    suspend fun unlikePost(
        @Header("Authorization") sessionToken: String,
        @Body likeRequest: PostLikeRequest
    ): CommandResponseDto

    /**
     * Editing a post is split into two commands: this one changes the post's target, and
     * changePostData below changes its data.
     */
    @POST("v2/newsfeed/posts/commands/change-post-target")
    suspend fun changePostTarget(
        @Header("Authorization") sessionToken: String,
        @Body request: EditPostTargetRequest
    )

    @POST("v2/newsfeed/posts/commands/change-post-data")
    suspend fun changePostData(
        @Header("Authorization") sessionToken: String,
        @Body request: EditPostDataRequest
    )

    /**
     * Poll settings use a v2 polls path, whereas event settings below use a v1 newsfeed/events
     * path.
     */
    @POST("v2/polls/commands/change-poll-settings")
    suspend fun changePollSetting(
        @Header("Authorization") sessionToken: String,
        @Body request: EditPollSettingsRequest
    )

    @POST("v1/newsfeed/events/commands/change-event-settings")
    suspend fun changeEventSetting(
        @Header("Authorization") sessionToken: String,
        @Body request: EditEventSettingsRequest
    )

    /**
     * Adding and removing poll answers each have their own request type and command path.
     */
    @POST("v1/polls/commands/add-poll-answer")
    suspend fun addPollAnswer(
        @Header("Authorization") sessionToken: String,
        @Body request: AddPollAnswerRequest
    )

    @POST("v1/polls/commands/remove-poll-answer")
    suspend fun removePollAnswer(
        @Header("Authorization") sessionToken: String,
        @Body request: RemovePollAnswerRequest
    )

    /**
     * Deleting a comment goes through the conversations path, while creating one uses
     * newsfeed/commands/create-conversation in leavePostComment.
     */
    @POST("v1/newsfeed/conversations/delete-conversation")
    suspend fun deletePostComment(
        @Header("Authorization") sessionToken: String,
        @Body commentRequest: DeleteCommentRequest
    )

    /**
     * Joining and leaving send the same JoinEventRequest; leaving posts to unjoin-event.
     */
    @POST("v1/newsfeed/events/commands/join-event")
    suspend fun joinEvent(
        @Header("Authorization") sessionToken: String,
        @Body joinEventRequest: JoinEventRequest
    ): CommandResponseDto

    @POST("v1/newsfeed/events/commands/unjoin-event")
    suspend fun leaveEvent(
        @Header("Authorization") sessionToken: String,
        @Body joinEventRequest: JoinEventRequest
    ): CommandResponseDto

    /**
     * Adding a user's own answer to a poll is a different command from voting for existing answers
     * in voteForPollAnswer.
     */
    @POST("v1/polls/commands/add-user-answer-to-poll")
    suspend fun addUserAnswerToPoll(
        @Header("Authorization") sessionToken: String,
        @Body answer: PollUserAnswerRequest
    ): CommandResponseDto

    /**
     * Votes for a poll come from a v1 path, separate from the v2 poll details returned by
     * getPollById.
     */
    @GET("v1/newsfeed/polls/by-id/{pollId}/votes")
    suspend fun getPollVotesById(
        @Header("Authorization") sessionToken: String,
        @Path("pollId") pollId: String
    ): PollVotes

    /**
     * Requests the upload URL for an image upload id; the result is a ResponseUpload.
     */
    @GET("v1/newsfeed/image-uploads/by-id/{imageUploadId}/upload-url")
    suspend fun getUploadedPicture(
        @Header("Authorization") sessionToken: String,
        @Path("imageUploadId") imageId: String
    ): ResponseUpload

    /**
     * Creates a comment as a conversation on a post and returns the command response.
     */
    @POST("v1/newsfeed/commands/create-conversation")
    suspend fun leavePostComment(
        @Header("Authorization") sessionToken: String,
        @Body commentRequest: PostCommentRequest
    ): CommandResponseDto

    /**
     * Post creation uses a v3 path and targets a channel through CreatePostInChannelRequest.
     */
    @POST("v3/newsfeed/posts/commands/create-post-in-channel")
    suspend fun createPost(
        @Header("Authorization") sessionToken: String,
        @Body data: CreatePostInChannelRequest
    ): CommandResponseDto

    @POST("v1/polls/commands/vote-for-poll-answers")
    suspend fun voteForPollAnswer(
        @Header("Authorization") sessionToken: String,
        @Body voteBody: PollVoteRequest
    ): CommandResponseDto

    /**
     * Sends a content report for a post and returns the command response.
     */
    @POST("v1/newsfeed/commands/report-content")
    suspend fun reportPost(
        @Header("Authorization") sessionToken: String,
        @Body request: ReportPostRequest
    ): CommandResponseDto
    /**
     * Removal is sent as a post state change with a DeletePostRequest body, not as a separate
     * delete path; getNewsfeed by default excludes posts whose state is REMOVED.
     */
    @POST("v1/newsfeed/posts/commands/change-post-state")
    suspend fun removePost(
        @Header("Authorization") sessionToken: String,
        @Body request: DeletePostRequest
    ): CommandResponseDto
}
