/*
 * Subscribe button sizes: 12 dp small icon, 16 dp big icon and 32 dp minimum height.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data object SubscribeButtonTokens {
    val iconSizeSmall: Dp = 12.dp
    val iconSizeBig: Dp = 16.dp
    val minButtonHeight: Dp = 32.dp
}
