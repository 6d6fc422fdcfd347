/*
 * Parts of the post detail screen, all driven by PostDetailState. PostDetailLoadingContent fills
 * PostActionsBar from the state's like, comment and permission fields. Below the bar it places the
 * post's action button and, when there is a poll, the poll's vote / see-votes button.
 * PostActionsBar shows the likers, then the like toggle and comment count, each only when enabled.
 * PollAnswersContent picks one of three poll views from the poll's answered, public-result and
 * ended flags.
 */
package io.drasalio.newsfeed.presentation.post.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import io.drasalio.newsfeed.presentation.newsfeedList.item.PostItemComments
import io.drasalio.newsfeed.presentation.newsfeedList.item.PostItemLikes
import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.newsfeed.presentation.post.PostDetailState
import io.drasalio.newsfeed.presentation.post.compose.components.PostActionButton
import io.drasalio.newsfeed.presentation.post.compose.components.PostLikes
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollActionButton
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollOptions
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollResults
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollResultsHidden
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.ImmutableList

/**
 * The post detail's bottom bar (PostDetailAnimatedContent and PostDetailActionButtonsContent hold
 * its compiled form): the likes and comments bar, with the post's action button and, for a poll,
 * its vote / see-votes button.
 */
@Composable
internal fun PostDetailLoadingContent(
    state: PostDetailState,
    onAllLikesClick: () -> Unit,
    onLikeClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    onPollSaveClick: () -> Unit,
    onVotesClick: () -> Unit,
) {
    PostActionsBar(
        isLiked = state.isLiked,
        likesCount = state.likeCount,
        commentsCount = state.commentCount,
        canLike = state.canLike,
        likesEnabled = state.likesEnabled,
        commentsEnabled = state.commentsEnabled,
        likes = state.likes,
        onAllLikesClick = onAllLikesClick,
        onLikeClick = onLikeClick,
        onCommentsClick = onCommentsClick,
    ) {
        // Both buttons can appear together when the state holds an action button and a poll; a
        // null value leaves that button out.
        state.actionButton?.let { PostActionButton(actionButton = it, onClick = onActionButtonClick) }
        state.postPoll?.let { PostPollActionButton(postPoll = it, onVoteClick = onPollSaveClick, onSeeVotesClick = onVotesClick) }
    }
}

/** Who liked the post, the like toggle and the comment count above [content]. */
@Composable
internal fun PostActionsBar(
    isLiked: Boolean,
    likesCount: Int,
    commentsCount: Int,
    canLike: Boolean,
    likesEnabled: Boolean,
    commentsEnabled: Boolean,
    likes: ImmutableList<String>,
    onAllLikesClick: () -> Unit,
    onLikeClick: () -> Unit,
    onCommentsClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(SpacePadding.medium),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
    ) {
        // The likers' row needs likes enabled and a non-empty list; the like toggle below it only
        // needs likes enabled.
        if (likesEnabled && likes.isNotEmpty()) PostLikes(likes = likes, onAllLikesClick = onAllLikesClick)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(SpacePadding.midSmall)) {
            if (likesEnabled) {
                PostItemLikes(likeCount = likesCount, isLiked = isLiked, canLike = canLike, onLikeClick = onLikeClick)
            }
            if (commentsEnabled) {
                // The modifiers are ordered clip, clickable, padding. Clipping first keeps the
                // ripple inside the rounded extraLarge shape, and the padding after clickable sits
                // inside the tap area, which enlarges it.
                PostItemComments(
                    commentCount = commentsCount,
                    modifier = Modifier.clip(MaterialTheme.shapes.extraLarge).clickable(onClick = onCommentsClick)
                        .padding(SpacePadding.xSmall),
                )
            }
        }
        // The caller's content is drawn last, below the likes and comments row.
        content()
    }
}

/**
 * The poll's answers (PostPollSectionContent holds its compiled form): a notice while the results
 * are hidden, the results of an ended poll, else the options to vote for.
 */
@Composable
internal fun PollAnswersContent(
    state: PostDetailState,
    onAnswerClick: (PollAnswer) -> Unit,
    onAnswerTextChange: (String) -> Unit,
) {
    // Without a poll in the state, nothing is drawn.
    val poll = state.postPoll ?: return
    Column {
        // Hidden results win over an ended poll. Answered with private results shows the notice
        // even after the poll ends. Answered, public and ended shows the results. Not answered and
        // not ended shows the options. Not answered but ended shows the results.
        if (poll.isAnswered && !poll.isPublicResult) {
            PostPollResultsHidden(modifier = Modifier.fillMaxWidth())
        } else if (poll.isEnded) {
            PostPollResults(postPoll = poll, modifier = Modifier.padding(horizontal = SpacePadding.medium))
        } else {
            // showError passes the state's postPollAnswersEmptyError flag straight through to the
            // options.
            PostPollOptions(
                postPoll = poll,
                showError = state.postPollAnswersEmptyError,
                onAnswerClick = onAnswerClick,
                onTextChange = onAnswerTextChange,
            )
        }
    }
}
