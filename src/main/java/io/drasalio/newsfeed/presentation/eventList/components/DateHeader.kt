/*
 * Draws a full-width date heading for the event list, plus a loading version built with the same
 * background, padding, alignment and text style. The placeholder lays out a fixed sample date
 * under a fading placeholder mask, so it fills about the space a real header would.
 */
package io.drasalio.newsfeed.presentation.eventList.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.foundation.shape.RoundedCornerShape

import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

@Composable
fun DateHeader(
  text: String,
  modifier: Modifier = Modifier,
) {
  Box(
    modifier =
      modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .padding(top = SpacePadding.midLarge, bottom = SpacePadding.tiny),
    contentAlignment = Alignment.TopStart,
  ) {
    // Horizontal padding sits on the text, not the box, so the background still spans the full
    // width.
    Text(
      text = text,
      modifier = Modifier.padding(horizontal = SpacePadding.medium),
      style = MaterialTheme.typography.headlineLarge,
    )
  }
}

@Composable
fun DateHeaderPlaceholder(modifier: Modifier = Modifier) {
  Box(
    modifier =
      modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .padding(top = SpacePadding.midLarge, bottom = SpacePadding.tiny),
    contentAlignment = Alignment.TopStart,
  ) {
    // Created once per composition of this content and captured by the composed block below.
    val shape = RoundedCornerShape(SpacePadding.small)
    Text(
      text = "Oct 26, 2025",
      modifier =
        Modifier
          .padding(horizontal = SpacePadding.medium)
          .composed {
            placeholder(
              visible = true,
              color = MaterialTheme.colorScheme.surface,
              shape = shape,
              highlight = PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant),
            )
          },
      style = MaterialTheme.typography.headlineLarge,
    )
  }
}
