/*
 * Renders InboxErrorScreen with an ErrorState.WithCTA whose onRetryClick lambda is empty, so
 * triggering retry has no effect.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.ErrorState

internal object ComposableSingletonsInboxErrorScreenKtClosure {
    @Composable
    operator fun invoke() {
        InboxErrorScreen(
            errorState = ErrorState.WithCTA(
                onRetryClick = {},
            ),
        )
    }
}
