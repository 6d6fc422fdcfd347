/*
 * The fade highlight paints one fixed solid color and lets only the animation progress set its
 * alpha.
 */
package io.drasalio.shared.compose.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

internal data class Fade(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
) : PlaceholderHighlight {

    private val brush = SolidColor(highlightColor)

    override fun brush(progress: Float, size: Size): Brush = brush
    /**
     * Alpha is the raw progress, so the value range of the animation decides how faint and how
     * strong the highlight gets.
     */
    override fun alpha(progress: Float): Float = progress
}
