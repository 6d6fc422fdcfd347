package io.drasalio.people.presentation.components

import androidx.compose.ui.unit.dp

/**
 * Single shared instance holding fixed person item dimensions.
 */
internal data object PersonTokens {

    /**
     * Size of avatar used in person item.
     */
    val avatarSize = 40.dp
}
