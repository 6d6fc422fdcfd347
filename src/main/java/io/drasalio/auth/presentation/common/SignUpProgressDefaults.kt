/*
 * Holds the dimensions and colours for sign-up progress steps. The dp sizes are fixed, and the
 * line offset is derived from them. Colours are @Composable getters, so each read resolves against
 * the current MaterialTheme.
 */
package io.drasalio.auth.presentation.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpacePadding

internal data object SignUpProgressDefaults {

    // Sizes
    val StepIconBackgroundSize = 40.dp
    val StepIconSize = 20.dp
    val StepStatusSize = 20.dp
    val StepLineHeight = 24.dp
    val StepLineWidth = 1.5.dp
    /**
     * Also feeds StepLineOffset, which sums StepStatusSize (20dp), this spacing and half of
     * StepIconBackgroundSize (20dp), giving 40dp plus this spacing.
     */
    val StepItemIconSpacing = SpacePadding.MidLarge

    // Offsets
    val StepLineOffset = StepStatusSize + StepItemIconSpacing + StepIconBackgroundSize / 2

    // Colors
    val WaitingIconBackground @Composable get() = MaterialTheme.colorScheme.outline
    val WaitingIconTint @Composable get() = MaterialTheme.colorScheme.onSurface.copy(alpha = .5f)
    val InProgressIconBackground @Composable get() = MaterialTheme.colorScheme.primary
    val InProgressIconTint @Composable get() = MaterialTheme.colorScheme.surface
    val DoneIconBackground @Composable get() = SpaceColors.colorGreen600
    val DoneIconTint @Composable get() = MaterialTheme.colorScheme.surface

    // Status colors
    val StatusWaitingIconTint @Composable get() = WaitingIconTint
    /**
     * Reuses the done icon's background colour as a tint, so the done status matches that
     * background rather than DoneIconTint.
     */
    val StatusDoneIconTint @Composable get() = DoneIconBackground
}
