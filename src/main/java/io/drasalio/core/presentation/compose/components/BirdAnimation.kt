/*
 * Plays a Lottie animation from a raw resource in an endless loop, with placement and size set by
 * the caller's modifier.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import io.drasalio.android.core.R

@Composable
fun BirdAnimation(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and stays null until ready, so nothing is drawn at
    // first.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.bird_animation)
    )
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    // Progress is passed as a lambda so each frame's value is read when drawing.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}
