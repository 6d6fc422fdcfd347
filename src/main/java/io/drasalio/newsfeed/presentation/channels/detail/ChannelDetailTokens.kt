/*
 * Fixed sizes for the channel image and the mandatory start element.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import androidx.compose.ui.unit.dp

internal data object ChannelDetailTokens {
    val imageSize = 96.dp
    val mandatoryStartSize = 32.dp
}
