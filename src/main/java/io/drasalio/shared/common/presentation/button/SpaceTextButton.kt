/*
 * Wraps a Material3 TextButton that uses the theme's medium shape and adds a platform-specific
 * click effect driven by the same interaction source as the button.
 */
package io.drasalio.shared.common.presentation.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.platformSpecificClickEffect

@Composable
fun SpaceTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Remember keeps one source across recompositions; a fresh instance each time would split the
    // button's presses from the effect's observed source.
    val source = remember { MutableInteractionSource() }

    // This source is passed to TextButton, so the click effect's source gets the button's presses.
    TextButton(
        onClick = onClick,
        interactionSource = source,
        modifier = modifier.platformSpecificClickEffect(source),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        content = content,
    )
}
