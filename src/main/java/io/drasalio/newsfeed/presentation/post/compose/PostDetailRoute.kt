/*
 * Connects the post detail screen to its view model by turning each user action into a
 * PostDetailIntent passed to onIntent. When first shown it sends OnAppeared with the post id, and
 * on system back it sends OnDisappeared before popping the navigation stack. A non-null
 * errorMessage in the view model state crossfades to an error screen whose retry sends
 * OnTryAgainClick; otherwise the full detail screen is shown.
 */
package io.drasalio.newsfeed.presentation.post.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import io.drasalio.core.presentation.compose.components.ErrorScreen
import io.drasalio.newsfeed.presentation.post.NewsfeedDetailFragmentViewModel
import io.drasalio.newsfeed.presentation.post.PostDetailIntent

@Composable
internal fun PostDetailRoute(
    postId: String,
    viewModel: NewsfeedDetailFragmentViewModel,
    navController: NavController,
) {
    // The bound reference is created once and reused across recompositions, and is only rebuilt
    // when a different view model instance is passed in.
    val onIntent = remember(viewModel) { viewModel::onIntent }

    // Handling back here means the screen only closes because of popBackStack below.
    BackHandler {
        // Sent before popping, so the view model hears of the exit while this route is still
        // composed.
        onIntent(PostDetailIntent.OnDisappeared)
        navController.popBackStack()
    }

    // Keyed on the view model, not postId, so a new postId with the same view model does not send
    // OnAppeared again.
    LaunchedEffect(viewModel) {
        onIntent(PostDetailIntent.OnAppeared(postId))
    }

    // Keyed on the message text, so a change from one error to another also animates.
    Crossfade(
        targetState = viewModel.state.errorMessage,
        label = "ErrorCrossfade"
    ) { error ->
        if (error != null) {
            ErrorScreen(
                message = error,
                onClick = { onIntent(PostDetailIntent.OnTryAgainClick) }
            )
        } else {
            val screenState = viewModel.state

            // onParticipantsClick reads the state when clicked and passes a null id if there is no
            // event.
            PostDetailScreen(
                state = screenState,
                onAuthorClick = { onIntent(PostDetailIntent.OnAuthorClick) },
                onAllLikesClick = { onIntent(PostDetailIntent.OnAllLikesClick) },
                onLikeClick = { onIntent(PostDetailIntent.OnLikeClick) },
                onCommentsClick = { onIntent(PostDetailIntent.OnAllCommentsClick) },
                onActionButtonClick = { onIntent(PostDetailIntent.OnActionButtonClick) },
                onPlaceClick = { onIntent(PostDetailIntent.OnEventLocationClick) },
                onPollSaveClick = { onIntent(PostDetailIntent.OnPollSaveClick) },
                onPollAnswerClick = { answer -> onIntent(PostDetailIntent.OnPollAnswerClick(answer)) },
                onPollAnswerTextChange = { value ->
                    onIntent(PostDetailIntent.OnPollOpenAnswerTextChange(value))
                },
                onImageClick = { url ->
                    onIntent(PostDetailIntent.OnImageClick(url))
                },
                onCancelParticipationDialogClose = { onIntent(PostDetailIntent.OnCancelParticipationDialogDismiss) },
                onCancelParticipationDialogConfirm = {
                    onIntent(PostDetailIntent.OnCancelParticipationDialogConfirm)
                },
                onAddToCalendarDialogDismiss = { onIntent(PostDetailIntent.OnAddToCalendarDialogDismiss) },
                onAddToCalendarDialogConfirm = {
                    onIntent(PostDetailIntent.OnAddToCalendarDialogConfirm)
                },
                onParticipantsClick = {
                    onIntent(
                        PostDetailIntent.OnParticipantsClick(
                            viewModel.state.event?.id
                        )
                    )
                },
                onEditClick = { onIntent(PostDetailIntent.OnEditPostClick) },
                onDeleteClick = { onIntent(PostDetailIntent.OnRemovePostClick) },
                onReportClick = { reason -> onIntent(PostDetailIntent.OnReportPostClick(reason)) },
                onVotesClick = { onIntent(PostDetailIntent.OnPollVotesClick) },
            )
        }
    }
}
