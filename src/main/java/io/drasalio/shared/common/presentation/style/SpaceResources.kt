/*
 * Holds extra colour roles beyond the Material colour scheme; most come in pairs of a container
 * colour and the colour for content drawn on it, read through LocalSpaceResources.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.graphics.Color

data class SpaceResources(
    val secondaryText: Color,
    val iconColorLight: Color,

    val greenContainer: Color,
    val onGreenContainer: Color,

    val greenInverseContainer: Color,
    val onGreenInverseContainer: Color,

    val grayActiveContainer: Color,
    val onGrayActiveContainer: Color,

    val grayNonActiveContainer: Color,
    val onGrayNonActiveContainer: Color,

    val surfaceInverseAggressive: Color,
    val onSurfaceInverseAggressive: Color,
)
