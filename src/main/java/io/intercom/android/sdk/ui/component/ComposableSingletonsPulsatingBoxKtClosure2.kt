/*
 * Renders PulsatingBox with pulsing switched on and a target scale of 1.5, using the 100 dp white
 * square object as its content.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPulsatingBoxKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PulsatingBox(
            targetScale = 1.5f,
            isPulsating = true,
            content = ComposableSingletonsPulsatingBoxKtClosure
        )
    }
}
