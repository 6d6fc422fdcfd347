package io.drasalio.metering.presentation.componets

import androidx.compose.ui.graphics.Color

/**
 * Color parameters for [BarGraph]: [selected] applies to the tapped bar and its label; [normal]
 * applies to all other bars.
 */
data class BarGraphColors(
    private val selected: Color,
    private val normal: Color,
) {
    fun barColor(isSelected: Boolean): Color = if (isSelected) selected else normal

    /**
     * The selected color overrides the caller's fallback, so a selected bar's label always matches
     * its bar; unselected labels keep the fallback.
     */
    fun textColor(isSelected: Boolean, fallback: Color): Color =
        if (isSelected) selected else fallback
}
