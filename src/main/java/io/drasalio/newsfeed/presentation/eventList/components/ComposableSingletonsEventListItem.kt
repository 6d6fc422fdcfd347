/*
 * Holds one shared composable lambda that draws a small circular progress indicator with the event
 * button's size and stroke constants, tinted with the current content color and padded on its end
 * side.
 */
package io.drasalio.newsfeed.presentation.eventList.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Keeping the lambda in an object means a single instance is created and reused instead of a new
 * lambda per call.
 */
internal object ComposableSingletonsEventListItem {
  // Progress indicator shown inside the event button while participation is being updated
  val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(
      modifier =
        Modifier
          .padding(end = SpacePadding.xSmall)
          .size(EventButtonProgressIndicatorSize),
      color = LocalContentColor.current,
      strokeWidth = EventButtonProgressIndicatorStrokeWidth,
    )
  }
}
