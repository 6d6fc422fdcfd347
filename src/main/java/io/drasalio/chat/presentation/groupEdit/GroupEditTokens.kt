/*
 * Fixed sizes for the group edit screen's avatars and muted badge, shared by its layouts.
 */
package io.drasalio.chat.presentation.groupEdit

import androidx.compose.ui.unit.dp

internal data object GroupEditTokens {
    val groupAvatarsSize = 96.dp
    val avatarSize = 40.dp
    val minAvatarHeight = 64.dp

    val mutedSubIconSize = 20.dp
    val mutedSubIconOffset = 6.dp
}
