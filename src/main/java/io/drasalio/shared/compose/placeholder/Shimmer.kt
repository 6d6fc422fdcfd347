/*
 * Supplies the sweeping highlight that the placeholder modifier draws over a loading shape. The
 * placeholder animates a progress value from 0 to 1, and on each frame it asks this highlight for
 * a brush and an alpha at that progress.
 */
package io.drasalio.shared.compose.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.max

/**
 * A highlight that sweeps over the placeholder from its top-left corner, brightest at
 * [progressForMaxAlpha] of each cycle.
 */
internal data class Shimmer(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    private val progressForMaxAlpha: Float = 0.6f,
) : PlaceholderHighlight {

    /**
     * The gradient is centred on the top-left corner, and its radius grows with progress to twice
     * the longer side. For example, a 100×40 box at progress 0.5 gives a radius of 100. The floor
     * of 0.01 keeps the radius above zero when progress is 0.
     */
    override fun brush(progress: Float, size: Size): Brush = Brush.radialGradient(
        colors = listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)),
        center = Offset.Zero,
        radius = (max(size.width, size.height) * progress * 2).coerceAtLeast(0.01f),
    )

    /**
     * Alpha rises in a straight line up to the peak, then falls back in a straight line to 0 at
     * progress 1.
     */
    override fun alpha(progress: Float): Float = when {
        // With the default peak of 0.6, progress 0.3 gives 0.3/0.6 = 0.5, and progress 0.8 gives
        // 0.2/0.4 = 0.5.
        progress <= progressForMaxAlpha -> progress / progressForMaxAlpha
        else -> (1f - progress) / (1f - progressForMaxAlpha)
    }.coerceIn(0f, 1f)
}
