/*
 * Fixed dp sizes shared by hub screen components for card, text and image widths.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.ui.unit.dp

internal object HubScreenTokens {
    val maxCardWidth = 512.dp
    val minTextWidth = 222.dp
    val minTextWidthPlaceholder = 256.dp
    val preferredImageWidth = 192.dp
}
