/*
 * Draws the HELP-action empty inbox variant inside a Material 3 Surface, which provides the
 * background and content colours for it.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsInboxEmptyScreenKtClosure4 {
    @Composable
    operator fun invoke() {
        Surface(
            content = { ComposableSingletonsInboxEmptyScreenKtClosure3() },
        )
    }
}
