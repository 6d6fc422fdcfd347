@file:JvmName("PlaceholderHighlightKt")

package io.drasalio.shared.compose.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Color

/**
 * Builds a [PlaceholderHighlight] with a Fade animation.
 *
 * @param highlightColor The highlight color of the placeholder.
 * @param animationSpec The [InfiniteRepeatableSpec] to use for animating in and out, by default
 * will use a pulse animation that lasts for 600ms with delay of 200ms between iterations.
 */
fun PlaceholderHighlight.Companion.fade(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.fadeAnimationSpec,
): PlaceholderHighlight = Fade(
    highlightColor = highlightColor,
    animationSpec = animationSpec
)

/**
 * Build a [PlaceholderHighlight] with a Shimmer animation.
 *
 * @param highlightColor The highlight color of the placeholder.
 * @param animationSpec The [InfiniteRepeatableSpec] to use for the animation, by default will use
 * a translation animation that lasts for 1700ms with delay of 200ms between iterations.
 * @param progressForMaxAlpha The progress of the animation where the highlight will have maximum
 * alpha, to support showing non shimmering longer or shorter depending on use case.
 */
fun PlaceholderHighlight.Companion.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.shimmerAnimationSpec,
    progressForMaxAlpha: Float = 0.6f
): PlaceholderHighlight = Shimmer(
    highlightColor = highlightColor,
    animationSpec = animationSpec,
    progressForMaxAlpha = progressForMaxAlpha
)
