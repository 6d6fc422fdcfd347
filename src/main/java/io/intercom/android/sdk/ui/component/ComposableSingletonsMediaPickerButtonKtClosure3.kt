/*
 * Renders a MediaPickerButton limited to one item, styled as a text button labelled "Open Picker".
 * It ignores any selected media and shows the Button object as its content.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMediaPickerButtonKtClosure3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MediaPickerButton(
            onMediaSelected = {},
            ctaStyle = MediaPickerButtonCTAStyle.TextButton("Open Picker"),
            maxItems = 1,
            content = ComposableSingletonsMediaPickerButtonKtClosure2
        )
    }
}
