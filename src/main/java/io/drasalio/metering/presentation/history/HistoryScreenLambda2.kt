/*
 * Called from inside a lazy list item scope, it lays out one empty spacer of fixed height.
 */
package io.drasalio.metering.presentation.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Trailing space at the end of the history list.
internal object HistoryScreenLambda2 {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The height is in dp, so its pixel size follows the screen density.
        Spacer(Modifier.height(80.dp))
    }
}
