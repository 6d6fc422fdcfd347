package io.drasalio.shared.common.presentation.modifier

import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection

/**
 * Negates the built-in [ButtonDefaults.TextButtonContentPadding] of a [TextButton] so
 * that the text content aligns with its text box
 */
@Composable
fun Modifier.compensateTextButtonStartPadding(): Modifier {
  // Only the start side is cancelled; the end padding and the vertical padding stay, so the button
  // keeps its touch area to the trailing side.
  val layoutDirection = LocalLayoutDirection.current
  // Offset moves the drawing without changing the measured size, so neighbours still lay out as if
  // the padding were there.
  return this.offset(
      -ButtonDefaults.TextButtonContentPadding.calculateStartPadding(layoutDirection))
}
