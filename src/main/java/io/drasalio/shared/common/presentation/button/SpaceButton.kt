/*
 * Wraps Material's filled and outlined buttons with the design system's medium shape and default
 * padding, and attaches a platform click effect. Each composable creates and remembers its own
 * interaction source and hands it to both the modifier and the button, so the effect sees exactly
 * the presses the button receives.
 */
package io.drasalio.shared.common.presentation.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.platformSpecificClickEffect
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The filled primary button of the design system.
 */
@Composable
fun SpaceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = PaddingValues(SpacePadding.medium),
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the button and the click effect keep observing one source across
    // recompositions.
    val source = remember { MutableInteractionSource() }
    Button(
        onClick = onClick,
        modifier = modifier.platformSpecificClickEffect(source),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = colors,
        contentPadding = contentPadding,
        interactionSource = source,
        content = content,
    )
}

/**
 * The outlined button of the design system, for the weaker of two actions.
 */
@Composable
fun SpaceOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: BorderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
    contentPadding: PaddingValues = PaddingValues(SpacePadding.medium),
    content: @Composable RowScope.() -> Unit,
) {
    val source = remember { MutableInteractionSource() }
    // Unlike the filled button, the outlined one takes a border, by default 1dp in the primary
    // color, with its content colored primary to match.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.platformSpecificClickEffect(source),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        interactionSource = source,
        content = content,
    )
}
