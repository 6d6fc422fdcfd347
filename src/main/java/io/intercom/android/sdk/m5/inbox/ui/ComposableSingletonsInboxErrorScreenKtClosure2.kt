/*
 * Renders InboxErrorScreen with an ErrorState.WithoutCTA built from its defaults, the counterpart
 * to the WithCTA variant that takes a retry callback.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.ErrorState

internal object ComposableSingletonsInboxErrorScreenKtClosure2 {
    @Composable
    operator fun invoke() {
        InboxErrorScreen(
            errorState = ErrorState.WithoutCTA(),
        )
    }
}
