/*
 * Holds the padding scale in dp, from 0 to 40, under capitalized names, plus lowercase aliases and
 * a few extra lowercase-only sizes.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.unit.dp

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
  @get:JvmName("noneAlias")
  val none get() = None
  /**
   * Each alias needs its own JvmName, since Tiny and tiny would otherwise both compile to a
   * getTiny getter and clash.
   */
  @get:JvmName("tinyAlias")
  val tiny get() = Tiny
  @get:JvmName("xXSmallAlias")
  val xXSmall get() = XXSmall
  /**
   * No JvmName here because no ExtraSmall exists to clash with.
   */
  val extraSmall get() = XSmall
  @get:JvmName("xSmallAlias")
  val xSmall get() = XSmall
  @get:JvmName("smallAlias")
  val small get() = Small
  val smallMedium = 10.dp
  @get:JvmName("midSmallAlias")
  val midSmall get() = MidSmall
  @get:JvmName("mediumAlias")
  val medium get() = Medium
  val midMedium = 20.dp
  @get:JvmName("midLargeAlias")
  val midLarge get() = MidLarge
  @get:JvmName("largeAlias")
  val large get() = Large
  @get:JvmName("extraLargeAlias")
  val extraLarge get() = ExtraLarge
  val huge = 48.dp
}

/**
 * Screen padding resolves to Medium, 16 dp.
 */
val SpacePadding.Screen
  get() = Medium

val SpacePadding.IntercomFabPadding
  get() = 80.dp
