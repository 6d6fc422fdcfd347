/*
 * Draws a fixed-size square icon button whose border and icon tint both switch between the
 * onBackground colour when selected and the outline colour when not. The same selected flag is
 * passed as the clickable's enabled value, so onClick runs only while selected is true.
 */
package io.drasalio.services.presentation.amenitiesfilter

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpaceSize

@Composable
internal fun CapacityIconButton(
    icon: Painter,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // Remembered so the same interaction source, and with it the ripple's press state, survives
    // recomposition instead of being recreated on every call.
    val interactionSource = remember { MutableInteractionSource() }

    // The clip is applied before the border and clickable, so the bounded ripple is cut to the
    // same extraSmall shape that the border outlines.
    Box(
        modifier = modifier
            .size(SpaceSize.smallIconAreaSize)
            .clip(MaterialTheme.shapes.extraSmall)
            .border(
                width = SpaceBorder.small,
                color = if (selected) {
                    MaterialTheme.colorScheme.onBackground
                } else {
                    MaterialTheme.colorScheme.outline
                },
                shape = MaterialTheme.shapes.extraSmall,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = selected,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The tint uses the same selected-dependent colour choice as the border, so the icon and
        // its frame always change colour together.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            tint = if (selected) {
                MaterialTheme.colorScheme.onBackground
            } else {
                MaterialTheme.colorScheme.outline
            },
        )
    }
}
