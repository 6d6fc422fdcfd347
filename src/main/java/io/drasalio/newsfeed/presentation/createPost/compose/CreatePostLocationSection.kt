/*
 * Shows the location input only while the selected post type is EVENT, animating it in and out,
 * and passes the same state and intent callback on to LocationContent.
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

internal class CreatePostLocationSection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        AnimatedVisibility(
            visible = state.selectedPostType == PostType.EVENT,
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // LocationContent is constructed inside the animated block, so it gets this section's
            // state each time the block composes.
            with(LocationContent(state = state, onIntent = onIntent)) { invoke() }
        }
    }
}
