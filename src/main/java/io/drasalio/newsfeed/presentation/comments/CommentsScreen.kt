/*
 * Renders a post's comment thread: a loading wrapper around a column whose upper area fills the
 * remaining height and animates between an empty state and the comment list, with an optional
 * input box pinned below. Screen-level events travel up as CommentsIntent values through onIntent,
 * and the scroll function is handed back to the caller through scrollToItem. Each comment row owns
 * a CommentItemIntentViewModel. The row sends it CommentItemIntent events for author, options and
 * picture clicks, and its state decides whether the options button shows.
 */
package io.drasalio.newsfeed.presentation.comments

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

import io.drasalio.core.presentation.comments.CommentItemIntent
import io.drasalio.core.presentation.comments.CommentItemIntentViewModel
import io.drasalio.core.presentation.compose.components.CommentInput
import io.drasalio.core.presentation.compose.components.SpaceUserImage
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.newsfeed.presentation.post.compose.components.PostImageCarrousel
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.common.presentation.style.space

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * The caller never scrolls the list directly; it keeps the function passed to scrollToItem and
 * calls it with an index, which launches an animated scroll in this composition's coroutine scope.
 */
@Composable
fun CommentsScreen(
    state: CommentsState,
    scrollToItem: (((index: Int) -> Unit) -> Unit),
    onIntent: (CommentsIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    WrapLoading(state.isLoading, modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The list state is created inside the loading wrapper's content, so it only exists
            // while that content is composed.
            val listState = rememberLazyListState()
            val scope = rememberCoroutineScope()
            // Hands the caller a callback that scrolls the comment list to a given index
            val onScroll: (Int) -> Unit = remember(scope, listState) {
                { index: Int ->
                    scope.launch { listState.animateScrollToItem(index) }
                }
            }
            // This runs on every recomposition rather than in an effect, but remember keeps the
            // same function instance until scope or listState change, so repeated calls hand over
            // an equal callback.
            scrollToItem(onScroll)

            // The empty state needs both conditions: with no comments and isLoading true the
            // target stays false, so a pending load does not flash the empty view.
            val isEmptyAndNotLoading = state.comments.isEmpty() && !state.isLoading
            // weight(1f) gives this area all height left after the input box, which keeps the
            // input at the bottom of the column.
            AnimatedContent(
                targetState = isEmptyAndNotLoading,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = "EmptyCommentsStateAnimatedContent"
            ) { isEmpty ->
                CommentsScreenCommentsScreenClosure1x1x2(listState, state)(isEmpty)
            }

            // When sending is not allowed the input is not composed at all, so no text, send or
            // size intents are emitted.
            if (state.canSendComment) {
                CommentInput(
                    value = state.commentText,
                    onValueChange = { onIntent(CommentsIntent.OnCommentTextChange(it)) },
                    onSendClick = { onIntent(CommentsIntent.OnSendCommentClick) },
                    modifier = Modifier
                        .onSizeChanged {
                            // The height is in pixels and is re-sent whenever the box resizes, for
                            // example when multiline text makes it taller.
                            onIntent(CommentsIntent.CommentBoxSizeChanged(it.height))
                        }
                        .fillMaxWidth())
            }
        }
    }
}

/**
 * A single comment row: avatar, author name, date and text, an options button gated by the model's
 * state, and an image carousel underneath.
 */
@Composable
internal fun CommentItem(
    model: CommentItemIntentViewModel,
    modifier: Modifier = Modifier
) {
    // Each row's model works out its report and delete rights (and so its options button) when it shows.
    LaunchedEffect(model) { model.onIntent(CommentItemIntent.OnAppeared) }
    Column(modifier = modifier) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SpacePadding.small)
        ) {
            // Keyed on model, the same lambda survives recompositions and is shared by the avatar
            // and the name, so both send OnAuthorClick.
            val onAuthorClick = remember(model) {
                { model.onIntent(CommentItemIntent.OnAuthorClick) }
            }

            SpaceUserImage(
                model = model.comment.authorAvatarUrl,
                modifier = Modifier
                    .size(AuthorAvatarSize)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onAuthorClick
                    ),
                contentDescription = model.comment.authorName
            )

            Column(modifier = Modifier
                .weight(1f)
                .padding(horizontal = SpacePadding.small)
            ) {
                Spacer(Modifier.width(SpacePadding.xSmall))

                Text(
                    text = model.comment.authorName,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onAuthorClick
                    ),
                    style = MaterialTheme.typography.headlineMedium
                )

                Spacer(Modifier.width(SpacePadding.xSmall))

                Text(
                    text = model.comment.getDateFormatted(),
                    color = MaterialTheme.space.secondaryText,
                    style = MaterialTheme.typography.bodySmall,
                )

                Spacer(Modifier.width(SpacePadding.small))

                Text(
                    text = model.comment.text,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // The button appears only once the model's state marks options visible, so it can pop
            // in after OnAppeared has been handled.
            if (model.state.optionsVisible) {
                val onOptionsClick = remember(model) {
                    { model.onIntent(CommentItemIntent.OnOptionsClick) }
                }

                IconButton(
                    onClick = onOptionsClick,
                    modifier = Modifier.size(SpaceSize.smallIconAreaSize)
                ) {
                    Icon(
                        Icons.Default.MoreVert,
                        null
                    )
                }
            }
        }

        // The URL list is converted on every composition so that the carousel receives an
        // immutable list type.
        val imagesUrls = model.comment.imagesUrls.toImmutableList()
        // The carousel passes the clicked image URL, which is wrapped in OnPictureClick for the
        // model.
        val onPictureClick =
            remember(model) { { it: String -> model.onIntent(CommentItemIntent.OnPictureClick((it))) } }
        PostImageCarrousel(imagesUrls, onPictureClick)
    }
}

/**
 * Fixed avatar size, and also the size of the avatar's click target.
 */
private val AuthorAvatarSize = 24.dp
