/*
 * Shows who liked a post as a paged list with a warning dialog and an information bottom sheet.
 * LikesListFragment reads the post id, gets its view model from Koin with that id, and hands the
 * view model to LikesListScreen. The screen turns the view model's likes into paging items and
 * shows loading, error or list content. Row clicks go back to the fragment, which opens the person
 * flow. Closing the dialog goes through view model intents, and the sheet runs on a
 * ModalBottomSheetState owned by the fragment.
 */
package io.drasalio.newsfeed.presentation.likes

import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.drasalio.navigation.NavigationFlow
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.AnalyticsData
import androidx.core.os.bundleOf
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceText
import io.drasalio.core.presentation.paging.LazyPagingItemsScreen
import io.drasalio.shared.common.presentation.style.space
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Likes list screen.
 */
@Composable
internal fun LikesListScreen(
    viewModel: LikesListFragmentViewModel,
    bottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onUserRowClick: (userId: String) -> Unit,
) {
    // Converts the view model's likes into LazyPagingItems; the same instance feeds both
    // LazyPagingItemsScreen and the list content closure.
    val likesPagingItems = viewModel.likes.collectAsLazyPagingItems()

    // Remembered here, outside the paging content, so the scroll position survives recomposition
    // of the loading, error or content branches.
    val listState = rememberLazyListState()

    val state = viewModel.state

    // The dialog is drawn only while the view model flag is set, and both callbacks send the same
    // HideNonProfileDialog intent. The dialog therefore closes only when the view model clears the
    // flag.
    if (state.nonProfileDialogShown) {

        NonPublicProfileDialog(
            onDismiss = {
                viewModel.onIntent(
                    LikesListIntent.HideNonProfileDialog,
                )
            },
            onConfirm = {
                viewModel.onIntent(
                    LikesListIntent.HideNonProfileDialog,
                )
            },
        )
    }

    // Only the two top corners are rounded, because the sheet rises from the bottom edge.
    val sheetShape = RoundedCornerShape(
        topStart = LikesListScreenAttrs.bottomSheetDialogRoundedCornerSize,
        topEnd = LikesListScreenAttrs.bottomSheetDialogRoundedCornerSize,
    )

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(all = LikesListScreenAttrs.bottomSheetDialogPadding),
                spacing = LikesListScreenAttrs.spaceBetweenBottomSheetItems,
                onButtonClick = {
                    scope.launch {
                        // Launched on the screen's scope so the click handler does not block. The
                        // closure is built from bottomSheetState and is called with the launched
                        // coroutine's scope.
                        LikesListFragmentLikesListScreenClosure1x1x1x1(bottomSheetState)(this)
                    }
                },
            )
        },
        sheetState = bottomSheetState,
        sheetShape = sheetShape,
    ) {
        // LazyPagingItemsScreen chooses the content from the paging state. A null error message
        // becomes empty text through orEmpty, and the shared content padding is applied to the
        // list.
        LazyPagingItemsScreen(
            lazyPagingItems = likesPagingItems,
            modifier = Modifier.fillMaxSize(),
            errorContent = { _, message ->
                ErrorContent(message = message.orEmpty())
            },
            loadingContent = { Loading() },
            contentPadding = PaddingValues(all = LikesListScreenAttrs.contentPadding),
            content = { padding, items ->
                LikesListFragmentLikesListScreenClosure2x3(listState, likesPagingItems, onUserRowClick, viewModel)(padding, items)
            },
        )
    }
}

/**
 * The confirm and dismiss callbacks are kept separate, so a caller could react differently to the
 * OK button and to a tap outside the dialog.
 */
@Composable
fun NonPublicProfileDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            SpaceButton(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                content = {
                    io.drasalio.core.presentation.compose.components.SpaceText(
                        text = stringResource(id = R.string.ok).uppercase(),
                    )
                },
            )
        },
        title = {
            Text(text = stringResource(id = R.string.warning))
        },
        text = {
            Text(text = stringResource(id = R.string.owner_has_restricted_access_to_profile))
        },
    )
}

/**
 * Stacks a centred heading, a centred body line and a full-width OK button, with the caller's
 * spacing between each pair.
 */
@Composable
fun BottomSheetDialog(
    spacing: Dp,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(space = spacing),
    horizontalAlignment = Alignment.Start,
) {
    Text(
        text = stringResource(id = R.string.information).uppercase(),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = MaterialTheme.space.secondaryText,
        style = MaterialTheme.typography.labelSmall,
    )

    Text(
        text = stringResource(id = R.string.total_number_of_likes),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = MaterialTheme.space.secondaryText,
        style = MaterialTheme.typography.bodySmall,
    )

    SpaceButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onButtonClick,
        content = { SpaceText(text = stringResource(id = R.string.ok).uppercase()) },
    )
}

/**
 * fillMaxWidth followed by wrapContentWidth centres the text horizontally within the full width.
 */
@Composable
fun ErrorContent(message: String) {
    Text(
        text = message,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(align = Alignment.CenterHorizontally),
    )
}

/**
 * Centred the same way as ErrorContent, using fillMaxWidth and then wrapContentWidth.
 */
@Composable
fun Loading() {
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(align = Alignment.CenterHorizontally),
    )
}

/** Who liked a post ("postId" argument), from the post or its feed item; a public profile opens the person. */
class LikesListFragment : ComposeFragment() {
    /**
     * requireArguments throws if the fragment has no arguments bundle. A missing "postId" key
     * becomes an empty string, not null.
     */
    private val postId: String by lazy { requireArguments().getString("postId").orEmpty() }
    /**
     * Lazy, so the post id is read only when the view model is first needed, after the arguments
     * are attached.
     */
    private val viewModel: LikesListFragmentViewModel by viewModel { parametersOf(postId) }

    /**
     * Sends the post id as the item id with the likes list screen event.
     */
    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.LIKES_LIST, listOf(AnalyticsParam.ITEM_ID to postId))

    /**
     * The opt-in is required because rememberModalBottomSheetState and ModalBottomSheetValue come
     * from the experimental Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun FragmentContent() {
        // The sheet starts Hidden. If the host activity is not a MainActivity, the safe cast makes
        // a row click do nothing. Otherwise the user id is passed under "key_id".
        LikesListScreen(
            viewModel = viewModel,
            bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
            onUserRowClick = { userId ->
                (activity as? MainActivity)?.navigate(NavigationFlow.PersonFlow(bundleOf("key_id" to userId)))
            },
        )
    }
}
