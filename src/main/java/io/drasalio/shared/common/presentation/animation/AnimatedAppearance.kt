/*
 * Fades a composable in by animating its layer alpha from 0 to 1, with a delay that grows with
 * index so items appear one after another. A saved start value feeds animateFloatAsState, and the
 * launched effect sets it to 1 after first composition, which starts the tween.
 */
package io.drasalio.shared.common.presentation.animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

fun Modifier.animateAppearance(
    index: Int,
    delay: Duration = 50.milliseconds,
    duration: Duration = 500.milliseconds,
) = composed {
    // Being saveable, a restored item comes back at 1f and does not replay the fade.
    var startAnimation by rememberSaveable(index) { mutableStateOf(0f) }
    // The delay counts from index plus one, so with the 50 ms default, index 2 waits 150 ms before
    // its 500 ms fade.
    val alpha by animateFloatAsState(
        targetValue = startAnimation,
        animationSpec = tween(
            durationMillis = duration.inWholeMilliseconds.toInt(),
            delayMillis = (index + 1) * delay.inWholeMilliseconds.toInt()
        ),
        label = "animated_appearance_$index"
    )

    LaunchedEffect(index) {
        startAnimation = 1f
    }

    graphicsLayer { this.alpha = alpha }
}
