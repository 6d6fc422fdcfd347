/*
 * Shared sizing for NotificationSwitch: width-to-height ratio 1.25 and 16 dp icons.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data object NotificationSwitchTokens {
    const val ratio: Float = 1.25f
    val iconSize: Dp = 16.dp
}
