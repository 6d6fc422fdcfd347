package io.drasalio.newsfeed.data.model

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
 * Builds the poll card from a list item. The created-at label comes from pollStartDate rather than
 * postData.createdAt, so a null start date leaves the label empty. isFinished is computed against
 * the clock at mapping time: a poll ending after the mapping is still shown as open until the item
 * is mapped again. With no end date the poll never counts as finished. Comments show only when
 * both the caller's flag and the post's own isCommentsOn setting allow them. Missing title or
 * description translations fall back to an empty string, and missing images to an empty list.
 */
fun NewsfeedListItemDetails.toPollUIModel(
    postType: String,
    channelId: String,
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
        createdAtFormatted = pollStartDate?.toFormattedShortDate() ?: String.EMPTY,
        pinnedDate = this.postData.postSettings.postPinSettings?.from?.toKotlinLocalDateTime(),
        title = this.postData.postDataEntry.title
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        content = this.postData.postDataEntry.description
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
        type = postType,
        pollId = this.pollId ?: String.EMPTY,
        pollEndDate = pollEndDate?.toKotlinLocalDateTime(),
        isFinished = pollEndDate?.before(Date()) ?: false,
        userAnsweredThisPoll = userAnsweredThisPoll,
        isPublic = isPublic,
        isMultiAnswer = isMultiAnswer,
        isOpenAnswer = isOpenAnswer,
        commentsEnabled = commentsEnabled && postData.postSettings.isCommentsOn,
        answers = pollAnswers,
        previewLikes = this.postData.subjectLikes.likes.toDomains(),
        likesEnabled = likesEnabled,
    )

/**
 * Builds the event card from a list item. startDate and endDate default to the moment of the call,
 * so an event mapped without dates shows a zero-length event at that moment. A missing eventId
 * becomes an empty string. The comment, translation and image fallbacks follow the same rules as
 * the poll mapping.
 */
fun NewsfeedListItemDetails.toEventUIModel(
    postType: String,
    channelId: String,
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
        createdAtFormatted = this.postData.createdAt.toFormattedShortDate(),
        pinnedDate = this.postData.postSettings.postPinSettings?.from?.toKotlinLocalDateTime(),
        title = this.postData.postDataEntry.title
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        content = this.postData.postDataEntry.description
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
        type = postType,
        capacity = capacity,
        eventId = this.eventId ?: String.EMPTY,
        startDate = startDate.toKotlinLocalDateTime(),
        endDate = endDate.toKotlinLocalDateTime(),
        price = price,
        address = address,
        commentsEnabled = commentsEnabled && postData.postSettings.isCommentsOn,
        previewLikes = this.postData.subjectLikes.likes.toDomains(),
        likesEnabled = likesEnabled,
    )

/**
 * Builds the announcement card, which carries only the fields that all three post types share. The
 * title, content, pin and comment rules are the same as in the other two mappings.
 */
fun NewsfeedListItemDetails.toAnnouncementUIModel(
    postType: String,
    channelId: String,
    authorId: String = String.EMPTY,
    authorName: String = String.EMPTY,
    authorAvatarUrl: String = String.EMPTY,
    likesEnabled: Boolean = true,
    commentsEnabled: Boolean = true,
) =
    AnnouncementPostViewItem(
        postId = this.id,
        channelId = channelId,
        createdAtFormatted = this.postData.createdAt.toFormattedShortDate(),
        pinnedDate = this.postData.postSettings.postPinSettings?.from?.toKotlinLocalDateTime(),
        title = this.postData.postDataEntry.title
            ?.toDomain()
            ?.translations
            ?.getTranslatedString() ?: "",
        content = this.postData.postDataEntry.description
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
        type = postType,
        commentsEnabled = commentsEnabled && postData.postSettings.isCommentsOn,
        previewLikes = this.postData.subjectLikes.likes.toDomains(),
        likesEnabled = likesEnabled,
    )
