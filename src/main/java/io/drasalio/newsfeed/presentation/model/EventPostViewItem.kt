package io.drasalio.newsfeed.presentation.model

import io.drasalio.core.domain.model.Image
import io.drasalio.shared.common.infrastructure.model.AddressDto
import io.drasalio.newsfeed.domain.model.Like
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/** An event post: the shared fields, then the event's id, times, place, price and capacity. */
@Serializable
class EventPostViewItem(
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
    val eventId: String,
    val eventDate: LocalDateTime,
    val eventDateEnd: LocalDateTime,
    val price: String,
    val address: AddressDto?,
    val capacity: Int?,
    override var enabledComments: Boolean,
    override val likes: List<Like>,
    override var enabledLikes: Boolean
) : NewsfeedPostViewItem()
