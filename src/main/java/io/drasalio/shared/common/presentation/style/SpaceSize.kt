package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.unit.dp

/**
 * Sizes for UI components.
 */
object SpaceSize {
    /**
     * Icon area sizes grow from 32 to 56dp in 8dp steps; the 128dp size is outside that scale.
     */
    val smallIconAreaSize = 32.dp
    val mediumIconAreaSize = 40.dp
    val largeIconAreaSize = 48.dp
    val hugeIconAreaSize = 56.dp
    val megaHugeIconAreaSize = 128.dp

    // Button Progress Indicator
    val buttonProgressIndicatorSize = 20.dp

    // Small button height
    val smallButtonHeight = 32.dp

    /**
     * Square area in dp reserved for the bird animation.
     */
    val birdAnimationSize = 220.dp

    // Icons of the top app bar
    val extraLarge = 24.dp
}
