/*
 * Draws the heading of the messages screen. The title takes the row's remaining width through
 * weight, which pushes the new-conversation icon button to the end of the row.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasalio.android.chat.R

internal data object MessagesLabelTokens {
    val newConversationIconSize = 32.dp
}

/** The "Messages" heading, with the button that starts a new conversation. */
@Composable
internal fun MessagesLabel(
    onNewMessageClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Text(
        text = stringResource(R.string.title_messages),
        style = MaterialTheme.typography.displayMedium,
        modifier = Modifier.weight(1f),
    )
    IconButton(onClick = onNewMessageClick) { MessagesLabelIconContent() }
}
