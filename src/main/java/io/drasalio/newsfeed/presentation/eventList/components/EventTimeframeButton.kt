/*
 * Draws a text button whose colors depend on the selected flag, with a flat look and compact
 * padding.
 */
package io.drasalio.newsfeed.presentation.eventList.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun EventTimeframeButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Selected rows fill with onBackground and write in inverseOnSurface; unselected ones write in
    // onBackground on an outlineVariant fill. The two states thus swap the role onBackground
    // plays, so the chosen option reads as inverted.
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.onBackground
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
    val contentColor = if (selected) {
        MaterialTheme.colorScheme.inverseOnSurface
    } else {
        MaterialTheme.colorScheme.onBackground
    }

    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
    )
    val shape = MaterialTheme.shapes.medium

    Button(
        onClick = onClick,
        modifier = modifier,
        colors = buttonColors,
        shape = shape,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
        ),
        contentPadding = PaddingValues(
            horizontal = SpacePadding.medium,
            vertical = SpacePadding.xSmall,
        ),
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
