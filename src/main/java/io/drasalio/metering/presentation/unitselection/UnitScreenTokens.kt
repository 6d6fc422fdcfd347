package io.drasalio.metering.presentation.unitselection

import androidx.compose.ui.unit.dp

/** tokens for unit screen */
internal object UnitScreenTokens {
    /**
     * Size shared by the unit screen's icons so they render at one consistent size.
     */
    val iconSize = 40.dp
}
