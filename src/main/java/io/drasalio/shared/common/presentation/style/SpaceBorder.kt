/*
 * Holds three fixed border widths in dp, from 1 to 2.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.unit.dp

object SpaceBorder {
  val small = 1.dp
  val medium = 1.5.dp
  val large = 2.dp
}
