/*
 * Declares the suspending data operations for the newsfeed. It covers paging through the feed and
 * comments, and reading single posts, polls, poll votes, events, participants and space tags. It
 * also covers commands that comment, report, create, like, delete, edit, pin, join events and
 * vote. Most commands return a CommandResponseDto. createPost, getParticipants, getTags and
 * pinPost wrap their outcome in Result, and several edit, delete and unpin calls return nothing,
 * so the caller gets no value back from them to inspect.
 */
package io.drasalio.newsfeed.data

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
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.model.Tag
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface NewsfeedRepository {

    /**
     * Only offset and count must be given. channelId and postType are nullable and must be passed,
     * though they may be null, while postId defaults to null.
     */
    suspend fun getNewsfeed(
        offset: Int,
        count: Int,
        channelId: String?,
        postType: PostType?,
        postId: String? = null,
    ): PagingDtoWrapper<NewsfeedListItemDetails>

    /**
     * Takes a count but no offset, unlike getNewsfeed, so the signature has no way to ask for a
     * later page.
     */
    suspend fun getPostComments(postId: String, count: Int): PagingDtoWrapper<PostComment>

    /**
     * Declared non-null, unlike getEventById, so a missing post cannot be signalled through the
     * return value.
     */
    suspend fun getPostById(postId: String): NewsfeedItemDetails

    suspend fun leaveComment(commentRequest: PostCommentRequest): CommandResponseDto

    suspend fun reportPost(request: ReportPostRequest): CommandResponseDto

    suspend fun createPost(postRequest: CreatePostInChannelRequest): Result<CommandResponseDto>

    suspend fun likePost(likeRequest: PostLikeRequest): CommandResponseDto

    suspend fun unlikePost(likeRequest: PostLikeRequest): CommandResponseDto

    suspend fun deletePost(request: DeletePostRequest): CommandResponseDto

    /**
     * The post id is passed next to the request rather than inside it, and nothing is returned.
     */
    suspend fun deleteComment(commentRequest: DeleteCommentRequest, postId: String)

    suspend fun getPostImage(imageId: String): ResponseUpload

    suspend fun joinEvent(eventRequest: JoinEventRequest): CommandResponseDto

    suspend fun leaveEvent(eventRequest: JoinEventRequest): CommandResponseDto

    /**
     * Failure comes back as a Result value rather than as a response DTO.
     */
    suspend fun getParticipants(eventId: String): Result<PagingDtoWrapper<Participant>>

    suspend fun changeEventSetting(request: EditEventSettingsRequest)

    suspend fun changePostData(request: EditPostDataRequest)

    /**
     * The only single-item getter here whose result is nullable.
     */
    suspend fun getEventById(eventId: String): EventPostDetails?

    suspend fun getTags(spaceId: String): Result<List<Tag>>

    /**
     * A poll and its votes are fetched by separate calls with the same poll id.
     */
    suspend fun getPollById(pollId: String): PollPostDetails

    suspend fun getPollVotesById(pollId: String): PollVotes

    suspend fun addUserAnswerToPoll(answer: PollUserAnswerRequest): CommandResponseDto

    suspend fun voteForAnswer(voteRequst: PollVoteRequest): CommandResponseDto

    suspend fun changePollSetting(request: EditPollSettingsRequest)

    suspend fun addPollAnswer(request: AddPollAnswerRequest)

    suspend fun removePollAnswer(request: RemovePollAnswerRequest)

    suspend fun changePostTarget(request: EditPostTargetRequest)

    /**
     * Takes a bare PostId and returns Unit, while pinPost takes its own request type and returns
     * Result<Unit>.
     */
    suspend fun unpinPost(request: PostId)

    suspend fun pinPost(request: PinPostRequest): Result<Unit>
}
