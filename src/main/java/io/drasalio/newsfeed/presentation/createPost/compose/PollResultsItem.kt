/*
 * Adds one lazy-list row to the create-post screen with a switch that decides whether users can
 * see poll results. The row appears and collapses with an animation depending on whether the
 * selected post type is POLL. The class holds the CreatePostState and callback passed at
 * construction and is invoked on a LazyListScope. The switch reads pollResultsPublic and reports
 * each change as an OnPollResultsPublicChanged intent.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class PollResultsItem(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {

    /**
     * Every call adds one item, hidden or not, so the item's position in the list stays fixed when
     * the post type changes.
     */
    operator fun invoke(scope: LazyListScope) {
        scope.item {
            // Combining fade with expand or shrink animates the height to zero, so rows below
            // slide up rather than jump.
            AnimatedVisibility(
                visible = state.selectedPostType == PostType.POLL,
                enter = fadeIn(
                    initialAlpha = 0f
                ) + expandVertically(),
                exit = shrinkVertically() + fadeOut(
                    targetAlpha = 0f
                )
            ) {
                Column {
                    // Toggling is blocked while state.loading is true.
                    CreatePostSwitch(
                        text = stringResource(R.string.text_users_see_result),
                        checked = state.pollResultsPublic,
                        onCheckedChange = {
                            onIntent(CreatePostIntent.OnPollResultsPublicChanged(it))
                        },
                        enabled = state.loading.not(),
                        modifier = Modifier.padding(horizontal = SpacePadding.medium)
                    )

                    // This bottom gap is part of the animated content and shrinks away together
                    // with the switch.
                    Spacer(Modifier.height(SpacePadding.midLarge))
                }
            }
        }
    }
}
