package io.drasalio.metering.presentation.componets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The default colors of [BarGraph]: the theme's primary color for the selected bar, its surface
 * variant for the others.
 */
object BarGraphDefaults {
    @Composable
    fun colors(
        selected: Color = MaterialTheme.colorScheme.primary,
        normal: Color = MaterialTheme.colorScheme.surfaceVariant,
    ): BarGraphColors = BarGraphColors(selected, normal)
}
