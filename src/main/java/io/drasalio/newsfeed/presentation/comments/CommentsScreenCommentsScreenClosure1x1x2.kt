/*
 * Shows the comments area as a callable composable object. Given an emptiness flag, it draws
 * either a centred placeholder message or a scrolling list of the comments held in the
 * CommentsState passed at construction. The LazyListState is also passed in, so the caller owns
 * the scroll position, not this block.
 */
package io.drasalio.newsfeed.presentation.comments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

internal class CommentsScreenCommentsScreenClosure1x1x2(
    private val lazyListState: LazyListState,
    private val state: CommentsState,
) {
    @Composable
    operator fun invoke(isEmpty: Boolean) {
        // The branch follows only the isEmpty argument; state.comments is not read when choosing
        // which view to show.
        if (isEmpty) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacePadding.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(SpacePadding.extraLarge))
                // The title is uppercased after the resource lookup, so every translation is shown
                // in capitals using locale-independent rules.
                Text(
                    text = stringResource(R.string.title_no_comments)
                        .uppercase(),
                    style = MaterialTheme.typography.displayMedium,
                )
                Spacer(Modifier.height(SpacePadding.xSmall))
                Text(
                    text = stringResource(R.string.start_conversation),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.space.secondaryText
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.padding(
                    horizontal = SpacePadding.medium,
                    vertical = SpacePadding.medium
                ),
                state = lazyListState,
            ) {
                // With key set to null, rows are keyed by position, so inserting or reordering
                // comments does not move per-row state with its comment; a null contentType puts
                // every row in one reuse pool.
                items(
                    state.comments,
                    key = null,
                    contentType = { null }
                ) {
                    CommentItem(it)
                }
            }
        }
    }
}
