/*
 * Wraps the download icon object in an IconButton with an empty click handler. It takes a RowScope
 * receiver so that it can fill a top bar's trailingIcon slot.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal object ComposableSingletonsIntercomTopBarKtClosure4 : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        IconButton(
            onClick = {},
            content = ComposableSingletonsIntercomTopBarKtClosure3
        )
    }
}
