/*
 * Supplies the text "Open Picker" as row-scoped content, the receiver type that the Material3
 * Button content slot takes.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMediaPickerButtonKtClosure : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Text(text = "Open Picker")
    }
}
