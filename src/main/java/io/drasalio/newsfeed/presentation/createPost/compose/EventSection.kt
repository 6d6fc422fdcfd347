/*
 * Shows the event fields in a lazy list item only when the selected post type is EVENT. They fade
 * and expand in, and shrink and fade out.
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

class EventSection(private val state: CreatePostState, private val onIntent: (CreatePostIntent) -> Unit) {
  @Composable
  operator fun LazyItemScope.invoke() {
    AnimatedVisibility(
      visible = state.selectedPostType == PostType.EVENT,
      enter = fadeIn() + expandVertically(),
      exit = shrinkVertically() + fadeOut(),
    ) {
      // A new EventContent is built on each recomposition. It is invoked with the
      // AnimatedVisibility scope as receiver, because its invoke is an extension on that scope.
      with(EventContent(state = state, onIntent = onIntent)) { this@AnimatedVisibility.invoke() }
    }
  }
}
