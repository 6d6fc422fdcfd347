/*
 * Shows the chat item preview column inside a Surface filled with the theme background.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
private fun ChatItemSurfacePreviewContent() {
    // The Surface gives the rows an opaque theme-colored backdrop to draw on.
    Surface(
        color = MaterialTheme.colorScheme.background,
        content = { ChatItemsPreviewContent() },
    )
}
