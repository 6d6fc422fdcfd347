package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.unit.dp

/**
 * Corner radii in dp, ordered from smallest to largest.
 */
object SpaceCornerSize {
  val Small = 4.dp
  val MediumSmall = 6.dp
  val Medium = 8.dp
  val Large = 12.dp
  val XLarge = 16.dp

  // The same sizes under the names that the themes use.
  val small get() = Small
  val medium get() = Medium
  val large get() = Large
  val xLarge get() = XLarge
}
