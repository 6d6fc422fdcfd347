/*
 * Holds three elevation levels in dp: 0, 1 and 8.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.unit.dp

object SpaceElevation {
  val none = 0.dp
  val small = 1.dp
  val large = 8.dp
}
