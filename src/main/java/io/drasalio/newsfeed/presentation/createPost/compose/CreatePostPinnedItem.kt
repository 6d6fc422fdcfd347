/*
 * Reveals the end date-and-time picker under the pin option, but only for pinnable post types when
 * pinning is on, and animates it in and out. The picker inside matches CreatePostEndDateSection:
 * it reads selectedEndDate and endDateError from state and reports edits as OnEndDateTimeChanged
 * intents.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class CreatePostPinnedItem(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        AnimatedVisibility(
            visible = listOf(
                PostType.POST,
                PostType.ANNOUNCEMENT
            ).contains(state.selectedPostType)
                    && state.pinContent,
            enter = fadeIn(
                initialAlpha = 0f
            ) + expandVertically(),
            exit = shrinkVertically() + fadeOut()
        ) {
            Column {
                CreatePostDateAndTime(
                    startEnabled = false,
                    endDateTime = state.selectedEndDate,
                    onEndDateTimeChange = { onIntent(CreatePostIntent.OnEndDateTimeChanged(it)) },
                    modifier = Modifier.padding(horizontal = SpacePadding.medium),
                    enabled = !state.loading,
                    endError = state.endDateError
                )
                Spacer(Modifier.height(SpacePadding.small))
            }

        }
    }
}
