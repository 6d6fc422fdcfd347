package io.drasalio.chat.presentation.conversationList

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Puts the item on the background colour so it covers whatever is behind it.
internal fun clickWrapperSurface(content: @Composable () -> Unit): @Composable () -> Unit = {
    Surface(color = MaterialTheme.colorScheme.background) {
        // Inside the Surface, content gets a content colour that matches the background.
        content()
    }
}
