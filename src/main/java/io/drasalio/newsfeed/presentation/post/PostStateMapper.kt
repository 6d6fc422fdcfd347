/*
 * Converts a newsfeed post view item into a PostDetailState for the post detail screen. toState
 * first builds the fields every post shares. For event and poll items, it then copies in an event
 * or poll section built from that subtype's fields. Any other item gets only the shared fields.
 * Local date-times become instants in the device's default time zone. Post types are mapped
 * between strings and the PostType enum in both directions.
 */
package io.drasalio.newsfeed.presentation.post

import io.drasalio.newsfeed.presentation.model.AnswerViewItem
import io.drasalio.newsfeed.presentation.model.EventPostViewItem
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.model.PollPostViewItem
import io.drasalio.newsfeed.presentation.model.VoterViewItem
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * The base state is built first, so each subtype branch only has to copy in its own extra section.
 */
fun NewsfeedPostViewItem.toState(): PostDetailState {
    val postState = asPostState(this)
    return when (this) {
        is EventPostViewItem -> postState.withEvent(this)
        is PollPostViewItem -> postState.withPoll(this)
        else -> postState
    }
}

/**
 * Likes and images keep only entries with a non-null URL, so entries without an avatar or public
 * URL are dropped.
 */
private fun asPostState(from: NewsfeedPostViewItem): PostDetailState {
    return PostDetailState(
        id = from.postId,
        title = from.title,
        content = from.description,
        type = from.postType.toPostType(),
        dateString = from.dateTime,
        author = from.getPostAuthor(),
        isLiked = from.isLiked,
        likeCount = from.likesCount,
        commentCount = from.commentsCount,
        commentsEnabled = from.enabledComments,
        channelId = from.channelId,
        isPinned = from.isPinned,
        likes = from.likes.mapNotNull { it.avatarUrl }.toPersistentList(),
        likesEnabled = from.enabledLikes,
        images = from.images.mapNotNull { it.publicUrl }.toPersistentList(),
    )
}

private fun PostDetailState.withEvent(event: EventPostViewItem) = copy(
    event = event.getPostEvent()
)

private fun PostDetailState.withPoll(poll: PollPostViewItem): PostDetailState {

    // openAnswer starts empty, and a null pollEndDate leaves endDate null.
    val postPoll = PostPoll(
        id = poll.pollId,
        answers = poll.pollVotes.map { it.toPollAnswer() }.toPersistentList(),
        isMultiAnswer = poll.isMultiAnswer,
        isPublicResult = poll.isPublic,
        hasOpenAnswer = poll.isOpenAnswer,
        openAnswer = "",
        isAnswered = poll.userAnsweredThisPoll,
        canVote = true,
        isEnded = poll.isPollEnded,
        endDate = poll.pollEndDate?.toInstant(TimeZone.currentSystemDefault()),
    )
    return copy(postPoll = postPoll)
}

fun AnswerViewItem.toPollAnswer(): PollAnswer = PollAnswer(
    id = id,
    label = answer,
    percentage = votesPercentile,
    isSelected = isVoted,
    voters = voters.map { it.toPollVoter() }.toPersistentList(),
)

fun VoterViewItem.toPollVoter(): PollVoter =
    PollVoter(
        id = id,
        name = name,
        avatarUrl = avatarUrl
    )

/**
 * Participants start empty and both joining flags start false; place is the address's toString
 * text, or null when there is no address.
 */
private fun EventPostViewItem.getPostEvent(): PostEvent {
    return PostEvent(
        id = eventId,
        startDate = eventDate.toInstant(TimeZone.currentSystemDefault()),
        endDate = eventDateEnd.toInstant(TimeZone.currentSystemDefault()),
        place = address?.toString(),
        address = address,
        price = price,
        isUserParticipant = false,
        participants = emptyList(),
        capacity = capacity,
        canJoinEvents = false,
    )
}

private fun NewsfeedPostViewItem.getPostAuthor(): PostAuthor {
    return PostAuthor(
        id = authorId,
        name = authorName,
        avatarUrl = authorAvatarUrl
    )
}

/**
 * Matching is exact and case-sensitive, so any other string, including lowercase ones, becomes
 * ANNOUNCEMENT.
 */
private fun String.toPostType(): PostType {
    return when (this) {
        "COMMUNITY" -> PostType.COMMUNITY
        "POLL" -> PostType.POLL
        "EVENT" -> PostType.EVENT
        else -> PostType.ANNOUNCEMENT
    }
}

/**
 * Gives back the string toPostType maps to each constant; the when is exhaustive, so a new
 * PostType needs a new branch here.
 */
fun PostType.toLegacyString(): String {
    return when (this) {
        PostType.ANNOUNCEMENT -> "ANNOUNCEMENT"
        PostType.COMMUNITY -> "COMMUNITY"
        PostType.POLL -> "POLL"
        PostType.EVENT -> "EVENT"
    }
}
