/*
 * Renders one post's detail page from a single PostDetailState and passes every user action to the
 * caller through the lambda parameters. It keeps no state of its own apart from the scroll
 * position. A Scaffold holds a scrolling column with the header, type row, title, an optional
 * event block, the body text, a poll status line, the author row and the poll answers. The
 * Scaffold's bottom bar holds the like, comment, action and poll-save controls. The
 * isOverlayLoadingVisible flag turns on placeholder drawing in most pieces and hides the bottom
 * bar, while isPopupLoadingVisible shows a separate overlay. Dialogs and that overlay are drawn
 * after the Scaffold inside a Box, so they sit on top of it.
 */
package io.drasalio.newsfeed.presentation.post.compose

import io.drasalio.shared.common.presentation.spacePlaceholder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.drasalio.android.newsfeed.R
import io.drasalio.core.extensions.toFormattedDate
import io.drasalio.core.presentation.compose.components.LoadingOverlay
import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.newsfeed.presentation.post.PostDetailState
import io.drasalio.newsfeed.presentation.post.compose.components.PostAuthor
import io.drasalio.newsfeed.presentation.post.compose.components.PostEventCancelParticipationDialog
import io.drasalio.newsfeed.presentation.post.compose.components.PostEventInfo
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemContent
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemHeader
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemTitle
import io.drasalio.newsfeed.presentation.post.compose.components.PostItemTypeWithOptions
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.newsfeed.presentation.post.components.AddToCalendarDialog

/**
 * This gap above the type row is added only when the condition further down calls for it;
 * PostTitleSpacing always separates the type row from the title.
 */
private val PostTopSpacing = 20.dp
private val PostTitleSpacing = 6.dp

/**
 * Each callback goes straight to the child that raises it, and every visibility choice is read
 * from state on each recomposition, so changing what shows means changing PostDetailState rather
 * than this function.
 */
@Composable
fun PostDetailScreen(
    state: PostDetailState,
    onAuthorClick: () -> Unit,
    onAllLikesClick: () -> Unit,
    onLikeClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    onPlaceClick: () -> Unit,
    onPollSaveClick: () -> Unit,
    onPollAnswerClick: (PollAnswer) -> Unit,
    onPollAnswerTextChange: (String) -> Unit,
    onImageClick: (String) -> Unit,
    onCancelParticipationDialogClose: () -> Unit,
    onCancelParticipationDialogConfirm: () -> Unit,
    onAddToCalendarDialogDismiss: () -> Unit,
    onAddToCalendarDialogConfirm: () -> Unit,
    onParticipantsClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: (String) -> Unit,
    onVotesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box draws later children over earlier ones, so the dialogs and the loading overlay below
    // cover the whole Scaffold; the overlay is the last child, so it also covers any open dialog.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Scaffold(
            bottomBar = {
                AnimatedVisibility(
                    visible = !state.isOverlayLoadingVisible,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The bar fades out while isOverlayLoadingVisible is true and fades back in
                    // when it turns false, so its buttons cannot be tapped while the
                    // overlay-loading flag is set.
                    PostDetailLoadingContent(
                        state = state,
                        onAllLikesClick = onAllLikesClick,
                        onLikeClick = onLikeClick,
                        onCommentsClick = onCommentsClick,
                        onActionButtonClick = onActionButtonClick,
                        onPollSaveClick = onPollSaveClick,
                        onVotesClick = onVotesClick
                    )
                }
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .verticalScroll(state = rememberScrollState())
            ) {
                // The header gets the same loading flag as the rest of the screen; participants is
                // null for posts without an event.
                PostItemHeader(
                    images = state.images,
                    type = state.type,
                    participants = state.event?.participants,
                    label = state.channelTitle,
                    onImageClick = onImageClick,
                    onParticipantsClick = onParticipantsClick,
                    isLoading = state.isOverlayLoadingVisible
                )

                // Only the title, type row, event and body share this medium horizontal padding;
                // the header, author row and answers section are laid out outside it.
                Column(
                    modifier = Modifier
                        .padding(horizontal = SpacePadding.medium)
                ) {
                    // The top gap is skipped only when there is a channel title, no images and no
                    // event. For example, a text post with channelTitle "News" and no images gets
                    // no gap, while the same post with one image gets 20 dp.
                    if (state.channelTitle == null || state.images.isNotEmpty() || state.event != null) {
                        Spacer(modifier = Modifier.height(PostTopSpacing))
                    }

                    // The edit, delete and pinned flags come straight from state; the String that
                    // onReportClick receives is supplied by this child.
                    PostItemTypeWithOptions(
                        type = state.type,
                        canEdit = state.canEdit,
                        canDelete = state.canDelete,
                        isPinned = state.isPinned,
                        onEditClick = onEditClick,
                        onDeleteClick = onDeleteClick,
                        onReportClick = onReportClick,
                        loading = state.isOverlayLoadingVisible
                    )

                    Spacer(modifier = Modifier.height(PostTitleSpacing))

                    // visible here carries the overlay-loading flag, as it does for
                    // PostItemContent below, so the title and body follow the same loading switch
                    // as the other placeholders.
                    PostItemTitle(
                        title = state.title,
                        visible = state.isOverlayLoadingVisible
                    )

                    // state.event is smart-cast to non-null inside this block, so its fields are
                    // read directly; the small spacer at the end adds to the medium spacer that
                    // always follows.
                    if (state.event != null) {
                        Spacer(modifier = Modifier.height(SpacePadding.medium))

                        PostEventInfo(
                            dateTime = state.event.dateString,
                            location = state.event.place,
                            price = state.event.price,
                            maxParticipants = state.event.capacity,
                            onLocationClick = onPlaceClick
                        )

                        Spacer(modifier = Modifier.height(SpacePadding.small))
                    }

                    Spacer(modifier = Modifier.height(SpacePadding.medium))

                    PostItemContent(content = state.content, visible = state.isOverlayLoadingVisible, expanded = true)

                    // The two branches exclude each other. An ended poll shows the ended label
                    // even if it has an end date, and the formatted end date appears only for a
                    // poll that is not ended and has endDate set. A null postPoll shows neither.
                    if (state.postPoll?.isEnded == true) {
                        Spacer(modifier = Modifier.height(SpacePadding.medium))
                        
                        Text(
                            text = stringResource(R.string.label_poll_ended),
                            modifier = Modifier.spacePlaceholder(
                                visible = state.isOverlayLoadingVisible,
                                shape = RoundedCornerShape(SpacePadding.small)
                            ),
                            style = MaterialTheme.typography.headlineMedium
                        )

                        Spacer(modifier = Modifier.height(SpacePadding.small))
                    } else if (state.postPoll?.endDate != null) {
                        Spacer(modifier = Modifier.height(SpacePadding.medium))

                        Text(
                            text = state.postPoll.endDate.toFormattedDate(),
                            modifier = Modifier.spacePlaceholder(
                                visible = state.isOverlayLoadingVisible,
                                shape = RoundedCornerShape(SpacePadding.small)
                            ),
                            fontSize = 16.sp
                        )

                        Spacer(modifier = Modifier.height(SpacePadding.small))
                    }
                }

                Spacer(modifier = Modifier.height(SpacePadding.small))

                // clickable comes before padding, so the vertical padding is part of the tap area;
                // taps are disabled while the overlay-loading flag is set.
                PostAuthor(
                    author = state.author,
                    date = state.dateString,
                    showPlaceholder = state.isOverlayLoadingVisible,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = !state.isOverlayLoadingVisible,
                            onClick = { onAuthorClick() }
                        ).padding(vertical = SpacePadding.medium)
                )

                // The answers section appears only for posts with a poll; postPoll is smart-cast
                // inside, so its fields are read without null checks.
                if (state.postPoll != null) {
                    Spacer(modifier = Modifier.height(SpacePadding.small))

                    SpaceHeader(
                        title = stringResource(R.string.title_answers).uppercase(),
                        modifier = Modifier.padding(horizontal = SpacePadding.medium)
                    )

                    // isPublicResult is compared with false, so null acts like true. An answered
                    // poll with isPublicResult null gives false here, and only an answered poll
                    // with isPublicResult exactly false gives true.
                    val showResults = state.postPoll.isAnswered && state.postPoll.isPublicResult == false

                    // Crossfade animates whenever showResults flips; the label names this
                    // animation for Compose tooling.
                    Crossfade(
                        targetState = showResults,
                        modifier = Modifier.padding(horizontal = SpacePadding.medium),
                        label = "pollAnswersCrossfade"
                    ) {
                        PollAnswersContent(
                            state = state,
                            onAnswerClick = onPollAnswerClick,
                            onAnswerTextChange = onPollAnswerTextChange
                        )
                    }

                    Spacer(modifier = Modifier.height(SpacePadding.large))
                }
            }
        }

        // Each dialog stays composed while its state flag is true and disappears only when the
        // caller's state sets that flag to false, for example in response to these callbacks.
        if (state.isCancelParticipationDialogVisible) {
            PostEventCancelParticipationDialog(
                onCancelParticipationDialogClose = onCancelParticipationDialogClose,
                onCancelParticipationDialogConfirm = onCancelParticipationDialogConfirm
            )
        }

        if (state.showingAddToCalendarDialog) {
            AddToCalendarDialog(
                onAddToCalendarDialogDismiss = onAddToCalendarDialogDismiss,
                onAddToCalendarDialogConfirm = onAddToCalendarDialogConfirm
            )
        }

        // This overlay is separate from isOverlayLoadingVisible. That flag only switches pieces to
        // placeholders and hides the bottom bar, while this one draws LoadingOverlay above
        // everything, dialogs included.
        if (state.isPopupLoadingVisible) {
            LoadingOverlay()
        }
    }
}
