/*
 * Keeps the placeholder's visibility and shape fixed from construction and applies them to any
 * modifier passed in, reading the colours from MaterialTheme each time it is invoked.
 */
package io.drasalio.metering.presentation.history

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

// Placeholder with a fading highlight, drawn in the theme's surface colours.
class PlaceholderModifierLambda0(
    private val visible: Boolean,
    private val shape: Shape,
) {

    /**
     * Must be composable because MaterialTheme.colorScheme is read from the current composition,
     * so the colours follow whichever theme is active where the modifier is built.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.placeholder(
            visible,
            MaterialTheme.colorScheme.surface,
            shape,
            PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant),
        )
}
