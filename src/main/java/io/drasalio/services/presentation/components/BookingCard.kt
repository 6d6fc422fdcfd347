package io.drasalio.services.presentation.components

import androidx.compose.ui.unit.dp

/**
 * Fixed 48dp size for the booking card image.
 */
private data object BookingCard {
    val ImageSize = 48.dp
}
