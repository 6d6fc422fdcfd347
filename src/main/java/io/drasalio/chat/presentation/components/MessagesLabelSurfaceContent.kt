/*
 * Shows the MessagesLabel preview on a Surface with the theme's background color.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun MessagesLabelSurfaceContent() {
    // This Surface comes from the Material package, while its color is read from the Material 3
    // color scheme.
    Surface(
        color = MaterialTheme.colorScheme.background,
        content = { MessagesLabelPreviewContent() },
    )
}
