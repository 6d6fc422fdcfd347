/*
 * Draws a 100 dp white square Box. Its BoxScope receiver lets it serve as the content of
 * PulsatingBox in the second pulsating-box object, which sets a target scale of 1.5 with pulsing
 * switched on.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPulsatingBoxKtClosure : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(p1: BoxScope) {
        Box(
            modifier = Modifier.size(100.dp)
                .background(Color.White)
        )
    }
}
