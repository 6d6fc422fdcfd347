package io.drasalio.shared.compose.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush

/**
 * [PlaceholderHighlight] contains all the logic to determine the [Brush] and alpha from a given
 * animation progress float.
 *
 * Two static factory methods exist for easily creating the built in Fade and Shimmer animations.
 */
interface PlaceholderHighlight {
    val animationSpec: InfiniteRepeatableSpec<Float>
    fun brush(progress: Float, size: Size): Brush
    /**
     * Gives the alpha for a progress value driven by animationSpec.
     */
    fun alpha(progress: Float): Float

    /**
     * Empty companion so fade and shimmer can be declared as extension factories.
     */
    companion object
}
