/*
 * Sealed base of the feed's post view items, such as AnnouncementPostViewItem and
 * EventPostViewItem, which override every property as a constructor parameter. Being sealed and
 * @Serializable lets kotlinx.serialization encode a post polymorphically without registering its
 * subclasses. All properties except likes are mutable, so a post can be updated in place.
 */
package io.drasalio.newsfeed.presentation.model

import io.drasalio.core.domain.model.Image
import io.drasalio.newsfeed.domain.model.Like
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/** A post of the feed: what every kind of post (announcement, community post, poll, event) has. */
@Serializable
sealed class NewsfeedPostViewItem {
    abstract var postId: String
    abstract var channelId: String?
    abstract var dateTime: String
    abstract var pinPostEndTime: LocalDateTime?
    abstract var title: String
    abstract var description: String
    abstract var images: List<Image>
    abstract var postType: String
    abstract var authorId: String
    abstract var authorName: String
    abstract var authorAvatarUrl: String
    abstract var likesCount: Int
    abstract var commentsCount: Int
    abstract var isLiked: Boolean
    abstract var isPinned: Boolean
    abstract var enabledComments: Boolean
    /**
     * likes is the only read-only property, so changing the likers means building a new item.
     */
    abstract val likes: List<Like>
    abstract var enabledLikes: Boolean
}
