/*
 * Supplies the top bar actions content. It is called in a row scope that it never uses, and it
 * shows the filter action only while the state marks the filter as visible.
 */
package io.drasalio.services.presentation.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import io.drasalio.shared.common.presentation.topbar.FilterAction

internal class CommonListScreenCommonListScreenClosure1x3(
    private val state: CommonListState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        if (state.filterVisible) {
            FilterAction(onClick = {})
        }
    }
}
