/*
 * Fixed sizes and the badge color shared by the chat item components.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal data object ChatItemTokens {
    val badgeSize = 8.dp
    val badgeColor = Color(0xFFCC5248)
    val avatarSize = 40.dp
}
