/*
 * Renders the event start and end date-time inputs inside an animated visibility block. The values
 * and their errors are read from the create-post state, and each change is turned into an intent
 * passed to the callback.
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

class EventContent(private val state: CreatePostState, private val onIntent: (CreatePostIntent) -> Unit) {
  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    Column {
      // Enabled is the negation of state.loading, so these inputs are switched off whenever the
      // state reports loading.
      CreatePostDateAndTime(
        startDateTime = state.selectedStartDate,
        endDateTime = state.selectedEndDate,
        onStartDateTimeChange = { onIntent(CreatePostIntent.OnStartDateTimeChanged(it)) },
        onEndDateTimeChange = { onIntent(CreatePostIntent.OnEndDateTimeChanged(it)) },
        modifier = Modifier.padding(horizontal = SpacePadding.medium),
        enabled = !state.loading,
        startError = state.startDateError,
        endError = state.endDateError,
      )
      // The small spacer leaves a gap below the date fields inside the column.
      Spacer(modifier = Modifier.height(SpacePadding.small))
    }
  }
}
