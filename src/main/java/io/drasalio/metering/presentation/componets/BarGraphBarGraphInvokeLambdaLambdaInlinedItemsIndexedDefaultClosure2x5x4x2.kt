package io.drasalio.metering.presentation.componets

import io.drasalio.metering.presentation.model.GraphBarUIModel

// Content type for the bar list: every item has the same (null) content type.
class BarGraphBarGraphInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure2x5x4x2(
    private val items: List<GraphBarUIModel>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // Indexing still throws for an out-of-range index, even though only null is returned.
        items[i]
        return null
    }
}
