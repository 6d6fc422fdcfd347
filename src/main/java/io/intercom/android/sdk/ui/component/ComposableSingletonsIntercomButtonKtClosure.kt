/*
 * Renders a primary-style IntercomButton labelled "Button" with an empty click handler, as a fixed
 * composable lambda object.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsIntercomButtonKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntercomButton(
            text = "Button",
            style = IntercomButton.primaryStyle(),
            onClick = {}
        )
    }
}
