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
  @get:JvmName("smallAlias")
  val small get() = Small
  @get:JvmName("mediumAlias")
  val medium get() = Medium
  @get:JvmName("largeAlias")
  val large get() = Large
  @get:JvmName("xLargeAlias")
  val xLarge get() = XLarge
}
