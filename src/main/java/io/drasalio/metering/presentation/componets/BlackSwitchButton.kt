/*
 * Draws a Material 3 button that acts as a toggle: selected picks active or non-active gray colors
 * from the theme space palette, animated so that a change fades rather than jumps. The caller
 * holds the selected state, and onClick only reports the tap.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.space

@Composable
fun BlackSwitchButton(
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val buttonContainer = animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.space.grayActiveContainer
        } else {
            MaterialTheme.space.grayNonActiveContainer
        },
        label = "button_container"
    )

    val buttonContent = animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.space.onGrayActiveContainer
        } else {
            MaterialTheme.space.onGrayNonActiveContainer
        },
        label = "button_content"
    )

    // The animated values are read here, so the button recomposes on each frame until both colors
    // settle.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonContainer.value,
            contentColor = buttonContent.value
        ),
        shape = MaterialTheme.shapes.medium,
    ) {
        content()
    }
}
