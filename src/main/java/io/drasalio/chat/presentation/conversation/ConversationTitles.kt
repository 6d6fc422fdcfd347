package io.drasalio.chat.presentation.conversation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasalio.core.presentation.compose.AvatarFrame
import io.drasalio.core.presentation.compose.AvatarPair

/** The top bar's title of a one-to-one chat: the other person's avatar (when known) and name. */
@Composable
internal fun TitleDirect(avatarUrl: String?, title: String, modifier: Modifier = Modifier) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
) {
    if (avatarUrl != null) AvatarFrame(avatar = avatarUrl, size = 32.dp)
    Text(text = title, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The top bar's title of a group chat: two members' avatars and the group's name. */
@Composable
internal fun TitleGroup(avatarUrl1: String?, avatarUrl2: String?, title: String, modifier: Modifier = Modifier) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
) {
    AvatarPair(avatarUrl1, avatarUrl2, 32.dp)
    Text(text = title, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
