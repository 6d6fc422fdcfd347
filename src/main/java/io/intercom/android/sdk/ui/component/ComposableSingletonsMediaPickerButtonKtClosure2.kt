/*
 * Renders a Material3 Button with an empty click handler whose content is the "Open Picker" text
 * object; the media picker object uses it.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMediaPickerButtonKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = {},
            content = ComposableSingletonsMediaPickerButtonKtClosure
        )
    }
}
