/*
 * Wraps a given Modifier with a loading placeholder for list content. The placeholder uses the
 * theme surface color and a fading surfaceVariant highlight.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

internal class ListSpacePlaceholderModifier(
    private val visible: Boolean,
    private val shape: Shape,
) {
    /**
     * Theme colors are read during composition, so this must be invoked from a composable. visible
     * and shape are fixed per instance and passed straight to the placeholder.
     */
    @Composable
    operator fun invoke(modifier: Modifier) = modifier.placeholder(
        visible = visible,
        color = MaterialTheme.colorScheme.surface,
        shape = shape,
        highlight =PlaceholderHighlight.fade(highlightColor = MaterialTheme.colorScheme.surfaceVariant),
    )
}
