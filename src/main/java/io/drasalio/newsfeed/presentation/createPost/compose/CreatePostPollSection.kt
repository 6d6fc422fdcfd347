/*
 * Shows the poll editor only while the selected post type is POLL. It animates the editor in by
 * fading and expanding, and out by shrinking and fading.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState

class CreatePostPollSection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope): Unit = with(scope) {
        AnimatedVisibility(
            visible = state.selectedPostType == PostType.POLL,
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            // Builds a CreatePostPollContent from the current state on each recomposition and
            // passes this AnimatedVisibilityScope as its receiver, so the content follows the
            // latest state.
            CreatePostPollContent(state, onIntent)(this)
        }
    }
}
