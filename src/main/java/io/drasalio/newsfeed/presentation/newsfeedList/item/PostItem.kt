/*
 * Shows one newsfeed post through its own view model and turns that view model's events into calls
 * to the navigation and snackbar callbacks passed in. Both effects are keyed on the view model, so
 * they start once per view model instance. PostItemScreen draws the state and sends its intents
 * back to the same view model.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.post.PostType
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Keying the view model by postId gives each post its own instance, so posts in one list don't
 * share state.
 */
@Composable
fun PostItem(
    post: NewsfeedPostViewItem,
    onOpenPostDetail: (String) -> Unit,
    onPostEdit: (type: PostType, postId: String) -> Unit,
    onPostDeleted: () -> Unit,
    onOpenLocation: (name: String, coordinates: Pair<Double, Double>?) -> Unit,
    onOpenComments: (String) -> Unit,
    onOpenLikes: (String) -> Unit,
    onOpenAuthorDetail: (String) -> Unit,
    onOpenParticipants: (String) -> Unit,
    showSnackbar: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PostItemViewModel =
        koinViewModel(key = post.postId) { parametersOf(post) },
) {
    // Callbacks are captured when the effect launches and are not refreshed while the same view
    // model instance stays.
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest(
            PostItemPostItemClosure2x1x1(
                onOpenPostDetail = onOpenPostDetail,
                onPostEdit = onPostEdit,
                onPostDeleted = onPostDeleted,
                onOpenLocation = onOpenLocation,
                onOpenComments = onOpenComments,
                onOpenLikes = onOpenLikes,
                onOpenAuthorDetail = onOpenAuthorDetail,
                onOpenParticipants = onOpenParticipants,
                showSnackbar = showSnackbar,
            ),
        )
    }

    // OnAppeared is sent once per view model instance, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PostItemIntent.OnAppeared)
    }

    val state = viewModel.state
    PostItemScreen(
        state = state,
        onIntent = { viewModel.onIntent(it) },
        modifier = modifier,
    )
}
