/*
 * Emits one InboxLoadingRow when it is invoked as a lazy list item's content with that item's
 * LazyItemScope.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsInboxScreenKtClosure2 {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        InboxLoadingRow()
    }
}
