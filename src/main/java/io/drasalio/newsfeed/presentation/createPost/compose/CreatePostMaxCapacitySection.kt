/*
 * Renders the event capacity inputs, visible only for EVENT posts. There is a flag for whether a
 * maximum capacity applies and a separate capacity value. Both read from CreatePostState and
 * report changes back as separate intents, OnHasMaxCapacityChanged and OnMaxCapacityChanged, so
 * the intent handler updates the flag and the number independently. Loading and error values come
 * from the same state object.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class CreatePostMaxCapacitySection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // Uses the same EVENT gate as CreatePostLocationSection, so both event sections appear and
        // disappear together.
        AnimatedVisibility(
            visible = state.selectedPostType == PostType.EVENT,
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // The Column keeps the capacity input and its trailing spacer inside one animated
            // child, so the spacing collapses together with the input when the post type changes
            // away from EVENT.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Input is disabled while state.loading is true, and state.maxCapacityError is
                // passed through unchanged.
                CreatePostMaximumCapacity(
                    hasMaximumCapacity = state.hasMaxCapacity,
                    maximumCapacity = state.maxCapacity,
                    onHasMaximumCapacityChanged = { hasMaxCapacity ->
                        onIntent(
                            CreatePostIntent
                                .OnHasMaxCapacityChanged(hasMaxCapacity)
                        )
                    },
                    onMaximumCapacityChanged = { maxCapacity ->
                        onIntent(
                            CreatePostIntent.OnMaxCapacityChanged(maxCapacity)
                        )
                    },
                    modifier = Modifier.padding(
                        horizontal = SpacePadding.Medium
                    ),
                    enabled = !state.loading,
                    error = state.maxCapacityError
                )
                // Unlike the title and description sections, which place their spacer after the
                // field, this spacer sits inside AnimatedVisibility, so no gap remains for
                // non-event posts.
                Spacer(modifier = Modifier.height(SpacePadding.MidLarge))
            }
        }
    }
}
