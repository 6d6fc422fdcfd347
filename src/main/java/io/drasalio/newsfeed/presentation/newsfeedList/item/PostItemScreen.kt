/*
 * Renders one newsfeed post from a PostDetailState and sends every user action back as a
 * PostItemIntent through the single onIntent callback, keeping no state of its own. Layout runs
 * top to bottom: header, type and options row, title, optional event info, content, optional
 * action button, optional poll block, an author and reactions footer, then any dialogs the state
 * asks for. isOverlayLoadingVisible turns most children into placeholder shimmers, while
 * isPopupLoadingVisible draws a centered LoadingOverlay over the whole card. The card, header
 * image, content and vote button all emit OnClick, so whoever handles intents can't tell those
 * taps apart.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import io.drasalio.shared.compose.placeholder.fade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasalio.android.newsfeed.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.core.extensions.toFormattedDate
import io.drasalio.core.presentation.compose.components.LoadingOverlay
import io.drasalio.newsfeed.presentation.post.PostDetailState
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.newsfeed.presentation.post.compose.components.PostActionButton
import io.drasalio.newsfeed.presentation.post.compose.components.PostAuthor
import io.drasalio.newsfeed.presentation.post.compose.components.PostEventCancelParticipationDialog
import io.drasalio.newsfeed.presentation.post.compose.components.PostEventInfo
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemContent
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemHeader
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemTitle
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemTypeWithOptions
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.placeholder
import io.drasalio.shared.feature.newsfeed.presentation.post.components.AddToCalendarDialog

/**
 * Gap above the type row, added only when the header shows an event or images.
 */
private val PostTopSpacing = 20.dp
/**
 * Gap between the type and options row and the title.
 */
private val PostTitleSpacing = 6.dp

/**
 * Every visual choice is read from state and every callback maps to exactly one PostItemIntent, so
 * the caller must feed back an updated state for anything on screen to change.
 */
@Composable
fun PostItemScreen(
    state: PostDetailState,
    onIntent: (PostItemIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box lets the popup loading overlay at the end be stacked over the Column and centered
    // with align.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .clickable {
                    onIntent(PostItemIntent.OnClick)
                }
        ) {
            // The header sits in the outer Column, which has no horizontal padding, so it is not
            // inset by the medium padding that the inner Column below applies.
            Spacer(modifier = Modifier.height(SpacePadding.midSmall))
            // participants is null for posts without an event, and the header shares the same
            // loading flag as the rest of the card.
            PostItemHeader(
                images = state.images,
                type = state.type,
                participants = state.event?.participants,
                label = state.channelTitle,
                onImageClick = {
                    onIntent(PostItemIntent.OnClick)
                },
                onParticipantsClick = {
                    onIntent(PostItemIntent.OnParticipantsClick)
                },
                isLoading = state.isOverlayLoadingVisible
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(
                    horizontal = SpacePadding.medium,
                    vertical = 0.dp,
                )
            ) {
                // Example: a text post with no images skips the 20dp gap, so the type row sits
                // right under the header, while an event post without images still gets it.
                if (state.type == PostType.EVENT || state.images.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(PostTopSpacing))
                }
                // Edit, delete and report are forwarded as intents; the report reason chosen in
                // this component is carried inside OnReportPostClick.
                PostItemTypeWithOptions(
                    type = state.type,
                    canEdit = state.canEdit,
                    canDelete = state.canDelete,
                    isPinned = state.isPinned,
                    onEditClick = {
                        onIntent(PostItemIntent.OnEditPostClick)
                    },
                    onDeleteClick = {
                        onIntent(PostItemIntent.OnRemovePostClick)
                    },
                    onReportClick = { reason ->
                        onIntent(
                            PostItemIntent.OnReportPostClick(reason)
                        )
                    },
                    loading = state.isOverlayLoadingVisible
                )
                Spacer(modifier = Modifier.height(PostTitleSpacing))
                // The visible parameter receives the overlay loading flag, as does PostItemContent
                // below.
                PostItemTitle(
                    title = state.title,
                    visible = state.isOverlayLoadingVisible,
                )
                // The event block appears only when state.event is non-null. Counting the medium
                // spacer before content, an event post has small plus medium space between the
                // event info and the content.
                state.event?.let { event ->
                    Spacer(modifier = Modifier.height(SpacePadding.medium))
                    PostEventInfo(
                        dateTime = event.dateString,
                        location = event.place,
                        price = event.price,
                        maxParticipants = event.capacity,
                        onLocationClick = {
                            onIntent(PostItemIntent.OnEventLocationClick)
                        },
                    )
                    Spacer(modifier = Modifier.height(SpacePadding.small))
                }
                Spacer(modifier = Modifier.height(SpacePadding.medium))
                // expanded is fixed to false here, and a tap on the content sends the same OnClick
                // as a tap on the card.
                PostItemContent(
                    content = state.content,
                    visible = state.isOverlayLoadingVisible,
                    expanded = false,
                    onClick =  {
                        onIntent(PostItemIntent.OnClick)
                    }
                )
                Spacer(modifier = Modifier.height(SpacePadding.medium))
                // With an action button, the gap above it is medium (from the spacer before) plus
                // small, and a medium spacer follows it.
                state.actionButton?.let { button ->
                    Spacer(modifier = Modifier.height(SpacePadding.small))
                    // The button shows its loading look while the overlay flag is set, but its
                    // click still emits OnActionButtonClick.
                    PostActionButton(
                        actionButton = button,
                        onClick = { onIntent(PostItemIntent.OnActionButtonClick) },
                        loading = state.isOverlayLoadingVisible
                    )
                    Spacer(modifier = Modifier.height(SpacePadding.medium))
                }
                // The poll block is skipped entirely without a poll. An ended poll shows only the
                // ended label; an open poll shows its end date when there is one, then a vote
                // button if voting is allowed.
                if (state.postPoll != null) {
                    if (state.postPoll.isEnded) {
                        Text(
                            text = stringResource(R.string.label_poll_ended),
                            style = MaterialTheme.typography.headlineMedium,
                            modifier = Modifier.placeholder(
                                visible = state.isOverlayLoadingVisible,
                                color = MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(SpacePadding.small),
                                highlight = PlaceholderHighlight.fade(
                                    highlightColor = MaterialTheme.colorScheme.surfaceVariant
                                )
                            )
                        )
                    } else {
                        // With no endDate, both the end label and its trailing midLarge spacer are
                        // left out.
                        state.postPoll.endDate?.let { endPoll ->
                            Text(
                                text = "${stringResource(R.string.label_poll_ends_at)}:",
                                style = MaterialTheme.typography.headlineMedium,
                                modifier = Modifier.placeholder(
                                    visible = state.isOverlayLoadingVisible,
                                    color = MaterialTheme.colorScheme.surface,
                                    shape = RoundedCornerShape(SpacePadding.small),
                                    highlight = PlaceholderHighlight.fade(
                                        highlightColor = MaterialTheme.colorScheme.surfaceVariant
                                    )
                                )
                            )
                            Text(
                                text = endPoll.toFormattedDate(),
                                style = MaterialTheme.typography.bodyLarge,
                                modifier = Modifier.placeholder(
                                    visible = state.isOverlayLoadingVisible,
                                    color = MaterialTheme.colorScheme.surface,
                                    shape = RoundedCornerShape(SpacePadding.small),
                                    highlight = PlaceholderHighlight.fade(
                                        highlightColor = MaterialTheme.colorScheme.surfaceVariant
                                    )
                                )
                            )
                            Spacer(modifier = Modifier.height(SpacePadding.midLarge))
                        }
                        // canVote decides whether the button appears, and isAnswered only picks
                        // its text. The tap emits OnClick, the same intent as opening the post.
                        if (state.postPoll.canVote) {
                            SpaceOutlinedButton(
                                onClick = {
                                    onIntent(PostItemIntent.OnClick)
                                },
                                modifier = Modifier
                                    .fillMaxWidth(),
                                content = {
                                    Text(
                                        text = if (state.postPoll.isAnswered) {
                                            stringResource(R.string.button_see_votes)
                                        } else {
                                            stringResource(R.string.button_start_voting)
                                        },
                                        style = MaterialTheme.typography.labelMedium,
                                        modifier = Modifier.weight(1f)
                                    )
                                    Icon(
                                        painter = painterResource(CoreR.drawable.ic_chevron_right),
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    }
                    // Added after both the ended and the open poll branches, so there is always a
                    // medium gap below a poll.
                    Spacer(modifier = Modifier.height(SpacePadding.medium))
                }
            }
            // The footer row sits outside the padded inner Column and sets only end padding, with
            // none at the start.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        end = SpacePadding.medium
                    )
            ) {
                // clip runs before clickable so the press ripple follows the extraLarge shape.
                // Author taps are disabled while placeholders show, and weight(1f) gives the
                // author all spare width, which pushes likes and comments to the end.
                PostAuthor(
                    author = state.author,
                    date = state.dateString,
                    showPlaceholder = state.isOverlayLoadingVisible,
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.extraLarge)
                        .clickable(
                            enabled = !state.isOverlayLoadingVisible
                        ) {
                            onIntent(PostItemIntent.OnAuthorClick)
                        }
                        .weight(1f)
                        .padding(
                            vertical = SpacePadding.small
                        )
                )
                if (state.likesEnabled) {
                    // The modifier makes the whole likes area emit OnAllLikesClick, while the like
                    // action reaches onIntent separately through onLikeClick. Unlike the author,
                    // this click is not disabled during loading.
                    val actionButtonPadding = Modifier
                        .clip(MaterialTheme.shapes.extraLarge)
                        .clickable {
                            onIntent(PostItemIntent.OnAllLikesClick)
                        }
                        .padding(SpacePadding.xSmall)
                    PostItemLikes(
                        likeCount = state.likeCount,
                        isLiked = state.isLiked,
                        canLike = state.canLike,
                        onLikeClick = { onIntent(PostItemIntent.OnLikeClick) },
                        modifier = actionButtonPadding
                    )
                }
                // The spacer belongs to the comments branch, so it appears even when likes are
                // disabled, leaving a gap after the author.
                if (state.commentsEnabled) {
                    Spacer(modifier = Modifier.width(SpacePadding.midSmall))
                    PostItemComments(
                        commentCount = state.commentCount,
                        modifier = Modifier
                            .clip(MaterialTheme.shapes.extraLarge)
                            .clickable {
                                onIntent(PostItemIntent.OnAllCommentsClick)
                            }
                            .padding(SpacePadding.xSmall)
                    )
                }
            }
            Spacer(modifier = Modifier.height(SpacePadding.midLarge))
            // Dismiss and confirm only emit intents, so the dialog stays composed until the state
            // holder clears isCancelParticipationDialogVisible.
            if (state.isCancelParticipationDialogVisible) {
                PostEventCancelParticipationDialog(
                    onCancelParticipationDialogClose = {
                        onIntent(PostItemIntent.OnCancelParticipationDialogDismiss)
                    },
                    onCancelParticipationDialogConfirm = {
                        onIntent(PostItemIntent.OnCancelParticipationDialogConfirm)
                    }
                )
            }
            // As above, dismissing or confirming only sends an intent, and the dialog remains
            // until showingAddToCalendarDialog becomes false.
            if (state.showingAddToCalendarDialog) {
                AddToCalendarDialog(
                    onAddToCalendarDialogDismiss = {
                        onIntent(PostItemIntent.OnAddToCalendarDialogDismiss)
                    },
                    onAddToCalendarDialogConfirm = {
                        onIntent(
                            PostItemIntent.OnAddToCalendarDialogConfirm
                        )
                    }
                )
            }
        }
        // Declared after the Column inside the Box, so it draws on top of the card content and is
        // centered within the Box.
        if (state.isPopupLoadingVisible) {
            LoadingOverlay(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

}
