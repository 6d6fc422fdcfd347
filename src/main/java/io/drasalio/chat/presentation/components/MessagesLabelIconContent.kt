/*
 * Draws the filled add-circle icon for starting a new conversation, sized by MessagesLabelTokens
 * and tinted with the theme's primary color.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
internal fun MessagesLabelIconContent() {
    // The content description comes from the chat module's title_new_conversation string, so
    // accessibility services announce the icon's action.
    Icon(
        imageVector = Icons.Filled.AddCircle,
        contentDescription = stringResource(io.drasalio.android.chat.R.string.title_new_conversation),
        modifier = Modifier.size(MessagesLabelTokens.newConversationIconSize),
        tint = MaterialTheme.colorScheme.primary,
    )
}
