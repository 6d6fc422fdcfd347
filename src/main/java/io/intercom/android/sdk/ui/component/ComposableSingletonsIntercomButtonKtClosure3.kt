/*
 * Renders the "Button" with the send drawable in the outlined style instead of the primary one. It
 * has a white fill, black content and a 1 dp gray border. The click handler is empty, so taps do
 * nothing.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.ui.R

internal object ComposableSingletonsIntercomButtonKtClosure3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntercomButton(
            text = "Button",
            style = IntercomButton.outlinedStyle(
                color = Color.White,
                contentColor = Color.Black,
                border = BorderStroke(1.dp, Color.Gray)
            ),
            imageRes = R.drawable.intercom_send,
            onClick = {}
        )
    }
}
