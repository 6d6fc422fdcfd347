package io.drasalio.newsfeed.presentation.channels.discover

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Layout tokens for the discover-channels screen.
internal data object DiscoverChannelsTokens {
    /** Minimum height of each channel row. */
    val minItemHeight = 80.dp

    /** Size of the channel logo image. */
    val imageSize = 48.dp

    /** Font size for the channel title. */
    val titleFontSize = 14.sp

    /** Size of the mandatory-channel start icon. */
    val mandatoryStartSize = 16.dp
}
