package io.drasalio.metering.presentation.componets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import io.drasalio.metering.presentation.model.GraphBarUIModel

// Item content for the bar list: draws one bar and marks it selected when its index matches.
class BarGraphBarGraphInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure2x5x4x3(
    private val items: List<GraphBarUIModel>,
    private val selectedIndex: Int?,
    private val onItemClick: (Int) -> Unit,
    private val maxValue: Float,
    private val colors: BarGraphColors,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val model = items[i]
        // A null selectedIndex means no bar is selected, so no index can match.
        val isSelected = selectedIndex != null && i == selectedIndex
        // The click handler is remembered per click callback and index.
        val onClick = remember(onItemClick, i) { BarClickAction(onItemClick, i) }
        // All bars share one maxValue, so each bar's height is relative to the same peak.
        Bar(
            onClick = onClick,
            model = model,
            maxValue = maxValue,
            selected = isSelected,
            colors = colors,
        )
    }
}
