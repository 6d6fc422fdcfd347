/*
 * Keeps fixed sizes, colors and a radial gradient in one file-private object.
 */
package io.drasalio.profile.presentation.mfa

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

private data object LockImage {
    /**
     * Equals 16 divided by 9.
     */
    const val borderAspect: Float = 1.7777778F

    /**
     * Shades from the first color at the center to the second at the edge.
     */
    val gradientColors: Brush = Brush.radialGradient(
        persistentListOf(Color(0xFF93BDE1), Color(0xFF488FCC))
    )

    val iconTint: Color = Color.White

    val borderWidth: Dp = 1.dp

    val centerSize: Dp = 100.dp

    val iconSize: Dp = 72.dp
}
