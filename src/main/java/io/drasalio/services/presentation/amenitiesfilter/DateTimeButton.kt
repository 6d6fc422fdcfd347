/*
 * Shows caller-supplied text centred in an outlined box with small-shape corners, and calls
 * onClick when the box is tapped.
 */
package io.drasalio.services.presentation.amenitiesfilter

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
internal fun DateTimeButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: clickable comes first, so the whole bordered area is the touch
    // target. Padding comes after the border, so the text sits inset from the outline.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .border(
                width = SpaceBorder.small,
                color = MaterialTheme.colorScheme.outline,
                shape = MaterialTheme.shapes.small,
            )
            .padding(
                horizontal = SpacePadding.medium,
                vertical = SpacePadding.small,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // TextAlign.Center centres each line if the text wraps, while the Box alignment only
        // centres the text block as a whole.
        Text(
            text = text,
            textAlign = TextAlign.Center,
        )
    }
}
