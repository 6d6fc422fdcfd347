/*
 * Previews MessagesLabel with a new-message click handler that does nothing.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.runtime.Composable

@Composable
internal fun MessagesLabelPreviewContent() {
    MessagesLabel(onNewMessageClick = {})
}
