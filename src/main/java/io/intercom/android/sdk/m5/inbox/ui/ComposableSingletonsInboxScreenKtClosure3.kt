/*
 * Emits InboxLoadingScreen as a lazy list item's content and takes a LazyItemScope argument, like
 * the loading-row variant.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsInboxScreenKtClosure3 {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        InboxLoadingScreen()
    }
}
