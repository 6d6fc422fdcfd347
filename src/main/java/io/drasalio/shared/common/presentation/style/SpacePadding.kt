package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.unit.dp

/**
 * Values are in dp and increase from None to ExtraLarge.
 */
data object SpacePadding {
  val None = 0.dp
  val Micro = 1.dp
  val Tiny = 2.dp
  val XXSmall = 4.dp
  val XSmall = 6.dp
  val Small = 8.dp
  val MidSmall = 12.dp
  val Medium = 16.dp
  val MidLarge = 24.dp
  val Large = 32.dp
  val ExtraLarge = 40.dp

  // The same sizes under the names that most screens use.
  val none get() = None
  val tiny get() = Tiny
  val xXSmall get() = XXSmall
  val extraSmall get() = XSmall
  val xSmall get() = XSmall
  val small get() = Small
  val smallMedium = 10.dp
  val midSmall get() = MidSmall
  val medium get() = Medium
  val midMedium = 20.dp
  val midLarge get() = MidLarge
  val large get() = Large
  val extraLarge get() = ExtraLarge
  val huge = 48.dp
}

val SpacePadding.Screen
  get() = Medium

/**
 * This is a fixed 80.dp inset and is not derived from the scale above.
 */
val SpacePadding.IntercomFabPadding
  get() = 80.dp
