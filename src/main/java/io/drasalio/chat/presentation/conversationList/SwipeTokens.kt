/*
 * Holds fixed sizes, a fraction and a color shared by the conversation list's swipe styling.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import io.drasalio.shared.common.presentation.style.SpacePadding

internal data object SwipeTokens {
    val iconSize = 24.dp
    /**
     * The icon width, plus medium padding on each side, plus a fixed 42 dp.
     */
    val activationArea = iconSize + SpacePadding.medium * 2 + 42.dp
    const val hideLabelAppearanceDistance = 0.2f
    val deleteColor = Color(0xFFCC5248)
}
