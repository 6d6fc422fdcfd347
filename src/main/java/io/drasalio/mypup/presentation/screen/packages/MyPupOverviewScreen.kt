package io.drasalio.mypup.presentation.screen.packages

import androidx.compose.ui.unit.dp

private data object MyPupOverviewScreen {
  /**
   * Size applied to icons on the overview screen.
   */
  val iconSize = 48.dp
}
