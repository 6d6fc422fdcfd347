/*
 * Default infinite animation specs for the fade and shimmer highlights. Each one is created lazily
 * on its first read, and that same instance is reused after.
 */
package io.drasalio.shared.compose.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

data object PlaceholderDefaults {
    /**
     * Default animation spec for [fade].
     */
    val fadeAnimationSpec: InfiniteRepeatableSpec<Float> by lazy {
        // In Reverse mode each 600 ms tween plays forward and then backward after a 200 ms delay,
        // so the highlight pulses instead of jumping.
        infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                delayMillis = 200
            ),
            repeatMode = RepeatMode.Reverse
        )
    }

    /**
     * Default animation spec for [shimmer].
     */
    val shimmerAnimationSpec: InfiniteRepeatableSpec<Float> by lazy {
        // In Restart mode each 1,700 ms sweep jumps back to its start and begins again after a 200
        // ms delay.
        infiniteRepeatable(
            animation = tween(
                durationMillis = 1_700,
                delayMillis = 200,
            ),
            repeatMode = RepeatMode.Restart,
        )
    }
}
