/*
 * Renders an IntercomTopBar titled "TopBar Title" whose trailing icon is the IconButton object
 * from the fourth top-bar closure.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsIntercomTopBarKtClosure5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntercomTopBar(
            title = "TopBar Title", trailingIcon = ComposableSingletonsIntercomTopBarKtClosure4
        )
    }
}
