package io.drasalio.metering.presentation.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Row content shown for each item of the history list while it is loading.
internal object HistoryScreenLambda1 {

    /**
     * Both parameters are ignored; every loading row draws the same placeholder, whatever its
     * index.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        HistoryItemPlaceholder()
    }
}
