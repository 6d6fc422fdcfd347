/*
 * Groups three primary Compose Color values into one immutable value.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.graphics.Color

/**
 * Being a data class, copy() can replace one color and equality compares all three.
 */
data class DrasalioColors(
    val primary: Color,
    val primaryLight: Color,
    val primaryDark: Color
)
