/*
 * Renders the same primary "Button" as the plain variant, but passes the intercom_send drawable as
 * imageRes; clicking it does nothing.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.ui.R

internal object ComposableSingletonsIntercomButtonKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntercomButton(
            text = "Button",
            style = IntercomButton.primaryStyle(),
            imageRes = R.drawable.intercom_send,
            onClick = {}
        )
    }
}
