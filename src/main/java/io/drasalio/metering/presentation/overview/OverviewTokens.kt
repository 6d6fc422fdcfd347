package io.drasalio.metering.presentation.overview

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Named layout constants for the stat overview UI. */
private object OverviewTokens {
    val innerIconSize: Dp = 32.dp
    /**
     * The outer icon is 56 dp, wrapping the 32 dp inner icon.
     */
    val outerIconSize: Dp = 56.dp
    val historyIconBoxSize: Dp = 40.dp
}
