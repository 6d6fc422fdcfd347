/*
 * Maps a newsfeed item parsed from JSON into one of three presentation items: poll, event or
 * announcement. Each mapper copies the shared post fields from the nested post data: id, images,
 * localized title and description, counts, like state, pin state and pin end time. The caller
 * supplies author, channel, post type and the type-specific values as arguments. Title and
 * description go through two private helpers that pick one language entry from a list.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Description
import io.drasalio.core.domain.model.Title
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.toFormattedShortDate
import io.drasalio.core.extensions.toKotlinLocalDateTime
import io.drasalio.newsfeed.domain.model.toDomains
import io.drasalio.newsfeed.presentation.model.AnnouncementPostViewItem
import io.drasalio.newsfeed.presentation.model.AnswerViewItem
import io.drasalio.newsfeed.presentation.model.EventPostViewItem
import io.drasalio.newsfeed.presentation.model.PollPostViewItem
import io.drasalio.shared.common.infrastructure.model.AddressDto
import java.util.Date
import java.util.Locale

/**
 * Gson fills this from the response's snake_case keys. The mappers turn a null eventId or pollId
 * into an empty string.
 */
data class NewsfeedItemDetails(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("event_id") val eventId: String?,
    @SerializedName("poll_id") val pollId: String?,
    @SerializedName("general_post_data_entry") val postData: NewsfeedPostData,
    @SerializedName("total_conversations") val commentsCount: Int,
    @SerializedName("total_likes") val likesCount: Int,
)

/**
 * Unlike the other two mappers, the shown date comes from pollStartDate, not from the post's
 * creation time. With no start date it is an empty string. isPollEnded is true only when an end
 * date is given and lies before the current time. For example, an end date of yesterday gives
 * true, and a null end date gives false. Comments are enabled only when commentsEnabled is true
 * and the post settings exist with isCommentsOn true. Missing settings therefore switch comments
 * off.
 */
fun NewsfeedItemDetails.toPollUIModel(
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
    commentsEnabled: Boolean = true
): PollPostViewItem {
    /**
     * pinPostEndTime stays null if the settings, the pin settings or the end time is absent.
     * Absent image, title or description lists become empty lists before mapping.
     */
    return PollPostViewItem(
        postId = id,
        channelId = channelId,
        dateTime = if (pollStartDate != null) {
            // Smart cast: pollStartDate is known to be non-null inside this branch.
            pollStartDate.toFormattedShortDate()
        } else String.EMPTY,
        pinPostEndTime = postData.postSettings?.postPinSettings?.to?.toKotlinLocalDateTime(),
        images = postData.postDataEntry.images?.items ?: listOf(),
        description = getLocalizedDescription(postData.postDataEntry.description?.items ?: listOf()),
        title = getLocalizedTitle(postData.postDataEntry.title?.items ?: listOf()),
        postType = postType,
        authorId = authorId,
        authorName = authorName,
        authorAvatarUrl = authorAvatarUrl,
        likesCount = likesCount,
        commentsCount = commentsCount,
        isLiked = postData.subjectLikes.isLikedByMe,
        isPinned = postData.postSettings?.isPostPinned ?: false,
        pollId = pollId ?: String.EMPTY,
        pollEndDate = pollEndDate?.toKotlinLocalDateTime(),
        isPollEnded = pollEndDate?.before(Date()) ?: false,
        userAnsweredThisPoll = userAnsweredThisPoll,
        isPublic = isPublic,
        isMultiAnswer = isMultiAnswer,
        isOpenAnswer = isOpenAnswer,
        enabledComments = (if (commentsEnabled) (postData.postSettings?.isCommentsOn
            ?: false) else false),
        pollVotes = pollAnswers,
        likes = postData.subjectLikes.likes.toDomains(),
        enabledLikes = likesEnabled
    )
}

/**
 * startDate and endDate default to a new Date() at call time. An omitted event date therefore
 * shows the current moment, not an empty value. eventDate and eventDateEnd are always non-null,
 * while address and capacity pass through as given.
 */
fun NewsfeedItemDetails.toEventUIModel(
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
    commentsEnabled: Boolean = true
): EventPostViewItem {
    return EventPostViewItem(
        postId = this.id,
        channelId = channelId,
        dateTime = this.postData.createdAt.toFormattedShortDate(),
        pinPostEndTime = postData.postSettings?.postPinSettings?.to?.toKotlinLocalDateTime(),
        images = postData.postDataEntry.images?.items ?: listOf(),
        description =  getLocalizedDescription(this.postData.postDataEntry.description?.items ?: listOf()),
        title = getLocalizedTitle(this.postData.postDataEntry.title?.items ?: listOf()),
        postType = postType,
        authorId = authorId,
        authorName = authorName,
        authorAvatarUrl = authorAvatarUrl,
        likesCount = this.likesCount,
        commentsCount = this.commentsCount,
        isLiked = this.postData.subjectLikes.isLikedByMe,
        isPinned = this.postData.postSettings?.isPostPinned ?: false,
        capacity = capacity,
        eventId = this.eventId ?: String.EMPTY,
        eventDate = startDate.toKotlinLocalDateTime(),
        eventDateEnd = endDate.toKotlinLocalDateTime(),
        price = price,
        address = address,
        enabledComments = (if (commentsEnabled) (postData.postSettings?.isCommentsOn ?: false) else false),
        likes = this.postData.subjectLikes.likes.toDomains(),
        enabledLikes = likesEnabled
    )
}

/**
 * Carries only the shared post fields, with no type-specific data.
 */
fun NewsfeedItemDetails.toAnnouncementUIModel(
    postType: String,
    channelId: String?,
    authorId: String = String.EMPTY,
    authorName: String = String.EMPTY,
    authorAvatarUrl: String = String.EMPTY,
    likesEnabled: Boolean = true,
    commentsEnabled: Boolean = true
): AnnouncementPostViewItem {
    return AnnouncementPostViewItem(
        postId = this.id,
        channelId = channelId,
        dateTime = this.postData.createdAt.toFormattedShortDate(),
        pinPostEndTime = postData.postSettings?.postPinSettings?.to?.toKotlinLocalDateTime(),
        images = postData.postDataEntry.images?.items ?: listOf(),
        description =  getLocalizedDescription(this.postData.postDataEntry.description?.items ?: listOf()),
        title = getLocalizedTitle(this.postData.postDataEntry.title?.items ?: listOf()),
        postType = postType,
        authorId = authorId,
        authorName = authorName,
        authorAvatarUrl = authorAvatarUrl,
        likesCount = this.likesCount,
        commentsCount = this.commentsCount,
        isLiked = this.postData.subjectLikes.isLikedByMe,
        isPinned = this.postData.postSettings?.isPostPinned ?: false,
        enabledComments = (if (commentsEnabled) (postData.postSettings?.isCommentsOn ?: false) else false),
        likes = this.postData.subjectLikes.likes.toDomains(),
        enabledLikes = likesEnabled
    )
}

// Prefers the entry in the device language, then English, then the first entry.
private fun getLocalizedDescription(descriptions: List<Description>): String {
    // Returning early on an empty list keeps the descriptions[0] lookup below from throwing.
    return if (descriptions.isEmpty()) {
        ""
    } else {
        // Locale.forLanguageTag reduces a tag such as "de-AT" to its language "de" before
        // comparing it with the device language. On a de-DE device, the list ["fr", "de-AT"] picks
        // "de-AT". The English fallback compares the raw string, so "en-GB" does not match it.
        val localizedDescription = descriptions.find { Locale.forLanguageTag(it.language).language == Locale.getDefault().language }
            ?: descriptions.find {
                it.language == "en"
            }
        // This runs even when a localized entry is found. It is only used when neither search
        // matched.
        val singularDescriptionItem = descriptions[0]
        if (localizedDescription != null) {
            // A matched entry whose description is null yields "", not the first entry's text.
            localizedDescription.description ?: ""
        } else {
            singularDescriptionItem.description ?: ""
        }
    }
}

// Prefers the entry in the device language, then English, then the first entry.
private fun getLocalizedTitle(descriptions: List<Title>): String {
    return if (descriptions.isEmpty()) {
        ""
    } else {
        // This uses the same matching as the description helper: device language by primary subtag
        // first, then an exact "en" tag.
        val localizedDescription = descriptions.find { Locale.forLanguageTag(it.language).language == Locale.getDefault().language }
            ?: descriptions.find {
                it.language == "en"
            }
        val singularDescriptionItem = descriptions[0]
        // The elvis falls back to the first entry whenever the chain yields null. That happens
        // when nothing matched, or when a matched entry has no title.
        localizedDescription?.title ?: singularDescriptionItem.title
    }
}
