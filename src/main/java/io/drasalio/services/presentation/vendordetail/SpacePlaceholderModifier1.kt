/*
 * Holds a visibility flag and shape fixed at construction, and when invoked in composition extends
 * a given modifier with a placeholder whose colors come from the current Material color scheme.
 */
package io.drasalio.services.presentation.vendordetail

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

/** Placeholder look: surface color with a fading surface-variant highlight. */
class SpacePlaceholderModifier1(
    private val visible: Boolean,
    private val shape: Shape
) {
    /**
     * Composable because the colors are read from MaterialTheme at each call rather than stored.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // The caller's modifier is extended, not replaced, so earlier links in its chain stay in
        // effect.
        return modifier.placeholder(
            visible = visible,
            color = MaterialTheme.colorScheme.surface,
            shape = shape,
            highlight = PlaceholderHighlight.fade(
                MaterialTheme.colorScheme.surfaceVariant,
            )
        )
    }
}
