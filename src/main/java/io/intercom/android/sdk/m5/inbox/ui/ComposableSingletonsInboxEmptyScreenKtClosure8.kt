/*
 * Draws the BOT-icon "Ask a question" empty inbox variant inside a Material 3 Surface, which
 * supplies its colours.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsInboxEmptyScreenKtClosure8 {
    @Composable
    operator fun invoke() {
        Surface(
            content = { ComposableSingletonsInboxEmptyScreenKtClosure7() },
        )
    }
}
