/*
 * Holds what the feed shows for one poll post: the shared post fields, overridden from
 * NewsfeedPostViewItem, plus read-only poll state and answer items, in a form
 * kotlinx.serialization can encode and decode.
 */
package io.drasalio.newsfeed.presentation.model

import io.drasalio.core.domain.model.Image
import io.drasalio.newsfeed.domain.model.Like
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * The poll fields and likes are vals, so callers can change counts, flags and text in place, but
 * must build a new item to change poll state or votes.
 */
@Serializable
class PollPostViewItem(
    override var postId: String,
    override var channelId: String?,
    override var dateTime: String,
    override var pinPostEndTime: LocalDateTime?,
    override var title: String,
    override var description: String,
    override var images: List<Image>,
    override var postType: String,
    override var authorId: String,
    override var authorName: String,
    override var authorAvatarUrl: String,
    override var likesCount: Int,
    override var commentsCount: Int,
    override var isLiked: Boolean,
    override var isPinned: Boolean,
    val pollId: String,
    val pollEndDate: LocalDateTime?,
    val isPollEnded: Boolean,
    val userAnsweredThisPoll: Boolean,
    val isPublic: Boolean,
    val isMultiAnswer: Boolean,
    val isOpenAnswer: Boolean,
    override var enabledComments: Boolean,
    val pollVotes: List<AnswerViewItem>,
    override val likes: List<Like>,
    override var enabledLikes: Boolean
) : NewsfeedPostViewItem()
