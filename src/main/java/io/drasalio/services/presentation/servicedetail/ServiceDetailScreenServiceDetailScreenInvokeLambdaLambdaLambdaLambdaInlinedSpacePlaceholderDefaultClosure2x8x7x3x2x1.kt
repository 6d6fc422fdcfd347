/*
 * Applies the placeholder modifier with the theme's surface color and a fade highlight in
 * surfaceVariant. It is shown only while visible is true, in the given shape.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

class ServiceDetailScreenServiceDetailScreenInvokeLambdaLambdaLambdaLambdaInlinedSpacePlaceholderDefaultClosure2x8x7x3x2x1(
    private val visible: Boolean,
    private val shape: Shape,
) : @Composable (Modifier) -> Modifier {
    /**
     * This is composable because the colors are read from MaterialTheme, so they follow the theme
     * in effect where it is called.
     */
    @Composable
    override fun invoke(this1: Modifier): Modifier = this1.placeholder(
        visible = visible,
        color = MaterialTheme.colorScheme.surface,
        shape = shape,
        highlight = PlaceholderHighlight.fade(
            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    )
}
