/*
 * Holds a newsfeed item read from JSON with Gson and three extension mappers that turn it into
 * poll, event or announcement view items. Each mapper copies the id, pin end time, translated
 * title and description, images, like and comment counts and the viewer's like state from the
 * nested post data. The caller supplies the post type, channel, author details and any
 * type-specific values as arguments, since the item itself does not carry them. Comments are
 * enabled only when both the caller's flag and the post's own isCommentsOn setting are true, while
 * likes follow the caller's flag alone.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.toFormattedShortDate
import io.drasalio.core.extensions.toKotlinLocalDateTime
import io.drasalio.newsfeed.domain.model.toDomains
import io.drasalio.newsfeed.presentation.model.AnnouncementPostViewItem
import io.drasalio.newsfeed.presentation.model.AnswerViewItem
import io.drasalio.newsfeed.presentation.model.EventPostViewItem
import io.drasalio.newsfeed.presentation.model.PollPostViewItem
import io.drasalio.shared.common.data.model.toDomain
import io.drasalio.shared.common.domain.model.getTranslatedString
import io.drasalio.shared.common.infrastructure.model.AddressDto
import java.util.Date

/**
 * The SerializedName annotations tie each property to its snake_case JSON key, so renaming a
 * property is safe but changing a key string breaks parsing. eventId and pollId are nullable, and
 * each mapper that reads one turns null into an empty string.
 */
data class NewsfeedListItemDetails(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("event_id")
    val eventId: String?,
    @SerializedName("poll_id")
    val pollId: String?,
    @SerializedName("general_post_data_entry")
    val postData: NewsfeedListItemPostData,
    @SerializedName("total_conversations")
    val commentsCount: Int,
    @SerializedName("total_likes")
    val likesCount: Int,
)

/**
 * The header date shown is the poll start date rather than the post's creation date, and it is
 * empty when pollStartDate is null. isPollEnded is fixed when this is called, by comparing
 * pollEndDate with the current time: an end date one hour in the past gives true, and a null end
 * date gives false. The result does not change later as time passes. A missing title or
 * description, or one with no translation, becomes an empty string.
 */
fun NewsfeedListItemDetails.toPollUIModel(
    postType: String,
    channelId: String?,
    authorId: String = String.EMPTY,
    authorName: String = String.EMPTY,
    authorAvatarUrl: String = String.EMPTY,
    pollStartDate: Date? = null,
    pollEndDate: Date? = null,
    userAnsweredThisPoll: Boolean = false,
    isPublic: Boolean = false,
    isMultiAnswer: Boolean = false,
    isOpenAnswer: Boolean = false,
    pollAnswers: List<AnswerViewItem> = emptyList(),
    likesEnabled: Boolean = true,
    commentsEnabled: Boolean = true,
) =
    PollPostViewItem(
        postId = this.id,
        channelId = channelId,
        dateTime = pollStartDate?.toFormattedShortDate() ?: String.EMPTY,
        pinPostEndTime = this.postData.postSettings.postPinSettings?.to?.toKotlinLocalDateTime(),
        title = this.postData.postDataEntry.title
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        description = this.postData.postDataEntry.description
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        images = postData.postDataEntry.images.orEmpty(),
        authorId = authorId,
        authorName = authorName,
        authorAvatarUrl = authorAvatarUrl,
        likesCount = this.likesCount,
        commentsCount = this.commentsCount,
        isLiked = this.postData.subjectLikes.isLikedByMe,
        isPinned = this.postData.postSettings.isPostPinned,
        postType = postType,
        pollId = this.pollId ?: String.EMPTY,
        pollEndDate = pollEndDate?.toKotlinLocalDateTime(),
        isPollEnded = pollEndDate?.before(Date()) ?: false,
        userAnsweredThisPoll = userAnsweredThisPoll,
        isPublic = isPublic,
        isMultiAnswer = isMultiAnswer,
        isOpenAnswer = isOpenAnswer,
        enabledComments = commentsEnabled && postData.postSettings.isCommentsOn,
        pollVotes = pollAnswers,
        likes = this.postData.subjectLikes.likes.toDomains(),
        enabledLikes = likesEnabled,
    )

/**
 * Unlike the poll mapper, the header date comes from postData.createdAt. The defaults for
 * startDate and endDate are evaluated when the function is called. If the caller omits them, both
 * the event start and end show the moment of mapping. Price, address and capacity pass through
 * unchanged, and address and capacity may stay null.
 */
fun NewsfeedListItemDetails.toEventUIModel(
    postType: String,
    channelId: String?,
    authorId: String = String.EMPTY,
    authorName: String = String.EMPTY,
    authorAvatarUrl: String = String.EMPTY,
    startDate: Date = Date(),
    endDate: Date = Date(),
    price: String = String.EMPTY,
    address: AddressDto? = null,
    capacity: Int? = null,
    likesEnabled: Boolean = true,
    commentsEnabled: Boolean = true,
) =
    EventPostViewItem(
        postId = this.id,
        channelId = channelId,
        dateTime = this.postData.createdAt.toFormattedShortDate(),
        pinPostEndTime = this.postData.postSettings.postPinSettings?.to?.toKotlinLocalDateTime(),
        title = this.postData.postDataEntry.title
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        description = this.postData.postDataEntry.description
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        images = postData.postDataEntry.images.orEmpty(),
        authorId = authorId,
        authorName = authorName,
        authorAvatarUrl = authorAvatarUrl,
        likesCount = this.likesCount,
        commentsCount = this.commentsCount,
        isLiked = this.postData.subjectLikes.isLikedByMe,
        isPinned = this.postData.postSettings.isPostPinned,
        postType = postType,
        capacity = capacity,
        eventId = this.eventId ?: String.EMPTY,
        eventDate = startDate.toKotlinLocalDateTime(),
        eventDateEnd = endDate.toKotlinLocalDateTime(),
        price = price,
        address = address,
        enabledComments = commentsEnabled && postData.postSettings.isCommentsOn,
        likes = this.postData.subjectLikes.likes.toDomains(),
        enabledLikes = likesEnabled,
    )

/**
 * Fills only the fields shared with the poll and event mappers and reads neither eventId nor
 * pollId. Title, description and the comment rule follow the same logic as the other two mappers.
 */
fun NewsfeedListItemDetails.toAnnouncementUIModel(
    postType: String,
    channelId: String?,
    authorId: String = String.EMPTY,
    authorName: String = String.EMPTY,
    authorAvatarUrl: String = String.EMPTY,
    likesEnabled: Boolean = true,
    commentsEnabled: Boolean = true,
) =
    AnnouncementPostViewItem(
        postId = this.id,
        channelId = channelId,
        dateTime = this.postData.createdAt.toFormattedShortDate(),
        pinPostEndTime = this.postData.postSettings.postPinSettings?.to?.toKotlinLocalDateTime(),
        title = this.postData.postDataEntry.title
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        description = this.postData.postDataEntry.description
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        images = postData.postDataEntry.images.orEmpty(),
        authorId = authorId,
        authorName = authorName,
        authorAvatarUrl = authorAvatarUrl,
        likesCount = this.likesCount,
        commentsCount = this.commentsCount,
        isLiked = this.postData.subjectLikes.isLikedByMe,
        isPinned = this.postData.postSettings.isPostPinned,
        postType = postType,
        enabledComments = commentsEnabled && postData.postSettings.isCommentsOn,
        likes = this.postData.subjectLikes.likes.toDomains(),
        enabledLikes = likesEnabled,
    )
