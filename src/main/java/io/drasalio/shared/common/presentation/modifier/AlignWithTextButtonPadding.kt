package io.drasalio.shared.common.presentation.modifier

import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection

/** Negates the built-in padding of a [TextButton] to align to the original contour */
@Composable
fun Modifier.alignWithTextButtonPadding(): Modifier {
  // The start padding depends on layout direction, so in right-to-left layouts the padding being
  // cancelled is the one on the right.
  val layoutDirection = LocalLayoutDirection.current
  return this.offset(
      -ButtonDefaults.TextButtonContentPadding.calculateStartPadding(layoutDirection))
}
