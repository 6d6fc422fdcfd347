/*
 * Draws loading skeletons for a vendor's name and description by wrapping fixed text in the shared
 * placeholder modifier, drawn in the surface color with a fading surfaceVariant highlight. The
 * name is one displayMedium line, and the description is three bodyLarge lines with the last one
 * shorter. Both build the placeholder inside Modifier.composed so the theme colors are read during
 * composition.
 */
package io.drasalio.services.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

@Composable
fun VendorNamePlaceholder(
    modifier: Modifier = Modifier
) {

    // Rounded corners sized by SpacePadding.small, shared by the shimmer shape.
    val shape = RoundedCornerShape(SpacePadding.small)

    // The literal string and displayMedium style set the block's width and height, so changing
    // either resizes the skeleton.
    Text(
        text = "Vendor Name",
        modifier = modifier.composed {
            // Inside composed, so MaterialTheme.colorScheme can be read here; visible is fixed to
            // true, so the placeholder is always on.
            placeholder(
                color = MaterialTheme.colorScheme.surface,
                shape = shape,
                highlight = PlaceholderHighlight.fade(
                    highlightColor = MaterialTheme.colorScheme.surfaceVariant
                ),
                visible = true
            )
        },
        style = MaterialTheme.typography.displayMedium
    )
}

@Composable
fun VendorDescriptionPlaceholder(
    modifier: Modifier = Modifier
) {

    val shape = RoundedCornerShape(SpacePadding.small)

    // One composed modifier is reused by all three lines, and each use runs its own factory.
    val placeholderModifier = Modifier.composed {
        placeholder(
            color = MaterialTheme.colorScheme.surface,
            shape = shape,
            highlight = PlaceholderHighlight.fade(
                highlightColor = MaterialTheme.colorScheme.surfaceVariant
            ),
            visible = true
        )
    }

    Column(
        modifier = modifier
    ) {
        // fillMaxWidth stretches the block to the column's width, whatever the short text
        // measures.
        Text(
            text = "TEXT",
            modifier = Modifier
                .fillMaxWidth()
                .then(placeholderModifier),
            style = MaterialTheme.typography.bodyLarge
        )
        // The midSmall gap separates the skeleton lines.
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))

        Text(
            text = "TEXT",
            modifier = Modifier
                .fillMaxWidth()
                .then(placeholderModifier),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))

        // The 0.3f width makes a short final line, like the end of a paragraph.
        Text(
            text = "TEXT",
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .then(placeholderModifier),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
