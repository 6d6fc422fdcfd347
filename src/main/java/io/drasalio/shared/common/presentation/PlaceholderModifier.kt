/*
 * Marks content as loading by drawing the theme surface color over it with a fading highlight in
 * the surfaceVariant color.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

/**
 * Visible defaults to true and shape to corners rounded by the small padding size.
 */
fun Modifier.spacePlaceholder(
    visible: Boolean = true,
    shape: Shape = RoundedCornerShape(SpacePadding.small)
) = composed {
    // Reading MaterialTheme colors requires composition, hence the composed wrapper.
    placeholder(
        visible = visible,
        color = MaterialTheme.colorScheme.surface,
        shape = shape,
        highlight = PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant)
    )
}
