/*
 * Renders an IntercomTopBar with only its title set, so every other parameter keeps its default
 * value.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsIntercomTopBarKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntercomTopBar(
            title = "TopBar Title"
        )
    }
}
