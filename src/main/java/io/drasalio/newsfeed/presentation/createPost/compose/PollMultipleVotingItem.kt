/*
 * Adds one lazy-list row to the create-post screen with a switch that allows voting for more than
 * one poll answer. The row is visible only while the selected post type is POLL. Callers build the
 * class with a CreatePostState and an intent callback, then invoke it on a LazyListScope. The
 * switch shows pollMultipleVotingEnabled from that state and sends each toggle back as an
 * OnPollMultipleVotingEnabledChanged intent.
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

internal class PollMultipleVotingItem(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {

    /**
     * The operator form lets callers write item(scope). Each call adds exactly one item, even
     * while the row is hidden, so the list's item count does not change with the post type.
     */
    operator fun invoke(scope: LazyListScope) {
        scope.item {
            // Fade and height change run together in both directions, so the row collapses instead
            // of leaving an empty gap.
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
                    // The switch is disabled while state.loading is true.
                    CreatePostSwitch(
                        text = stringResource(R.string.text_vote_more_then_one_answer),
                        checked = state.pollMultipleVotingEnabled,
                        onCheckedChange = {
                            onIntent(CreatePostIntent.OnPollMultipleVotingEnabledChanged(it))
                        },
                        enabled = state.loading.not(),
                        modifier = Modifier.padding(horizontal = SpacePadding.medium)
                    )

                    // The spacer sits inside the animated Column, so its gap disappears with the
                    // switch.
                    Spacer(Modifier.height(SpacePadding.midLarge))
                }
            }
        }
    }
}
