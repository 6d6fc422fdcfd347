/*
 * Renders one lazy-list row by mapping the row index to a measurement counted from the list's end,
 * then passing it, the measurement before it in the list, the stat type and the formatter to
 * HistoryItem.
 */
package io.drasalio.metering.presentation.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.datetime.DateTimeFormatter
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import kotlinx.collections.immutable.ImmutableList

internal class HistoryScreenHistoryScreenClosure1x1x1x1x1(
    private val measurements: ImmutableList<Measurement>,
    private val type: StatType,
    private val formatter: DateTimeFormatter,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // rows walk the list from its last element backwards
        val idx = measurements.lastIndex - index
        val current = measurements[idx]
        // At idx 0 this is null, so the bottom row has no previous measurement.
        val previous = measurements.getOrNull(idx - 1)

        HistoryItem(
            type,
            current,
            previous,
            formatter,
        )
    }
}
