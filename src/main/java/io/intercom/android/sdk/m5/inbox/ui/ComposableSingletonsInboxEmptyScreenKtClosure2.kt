/*
 * Draws the TEAMMATE-icon message variant of the empty inbox inside a Material 3 Surface, which
 * supplies the background and content colours.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsInboxEmptyScreenKtClosure2 {
    @Composable
    operator fun invoke() {
        Surface(
            content = { ComposableSingletonsInboxEmptyScreenKtClosure() },
        )
    }
}
