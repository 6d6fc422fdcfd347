/*
 * Shows poll content in a lazy list item only when the selected post type is POLL. It uses the
 * same fade and vertical expand/shrink animation as the event section.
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

class PollSection(private val state: CreatePostState, private val onIntent: (CreatePostIntent) -> Unit) {
  @Composable
  operator fun LazyItemScope.invoke() {
    AnimatedVisibility(
      visible = state.selectedPostType == PostType.POLL,
      enter = fadeIn() + expandVertically(),
      exit = shrinkVertically() + fadeOut(),
    ) {
      // The poll content is built from the state and callback, then called directly with the
      // AnimatedVisibility scope as its argument.
      CreatePostPollContent(state = state, onIntent = onIntent)(this)
    }
  }
}
