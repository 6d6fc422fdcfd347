/*
 * Holds a shared 64 dp minimum item height for the history screen.
 */
package io.drasalio.metering.presentation.history

import androidx.compose.ui.unit.dp

internal object HistoryTokens {
    val minItemHeight = 64.dp
}
