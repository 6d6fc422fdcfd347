/*
 * Shows only the end date-and-time picker inside an animated visibility scope, with a small spacer
 * beneath it. Edits go out as OnEndDateTimeChanged intents. The picker displays whatever end date
 * and error the supplied state holds.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class CreatePostEndDateSection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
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
