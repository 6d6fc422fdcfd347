package io.drasalio.shared.common.presentation.style

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * Typography definitions for the application.
 */
data object SpaceType {
    val robotoFontFamily: FontFamily
        @Composable
        get() = RobotoFontFamily()

    val barlowFontFamily: FontFamily
        @Composable
        get() = BarlowFontFamily()

    /**
     * Built on every read through AppTypography, so callers get its result rather than a stored
     * Typography.
     */
    val appTypography: Typography @Composable
    get() = AppTypography()
}
