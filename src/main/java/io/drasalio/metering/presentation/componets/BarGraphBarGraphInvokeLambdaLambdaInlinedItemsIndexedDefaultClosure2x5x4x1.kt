package io.drasalio.metering.presentation.componets

import io.drasalio.metering.presentation.model.GraphBarUIModel

// Item key for the bar list: maps an index to the key of the item at that index.
class BarGraphBarGraphInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure2x5x4x1(
    private val key: (Int, Any) -> Any,
    private val items: List<GraphBarUIModel>,
) : (Int) -> Any {
    /**
     * The key passes both the index and its item; an index past the list end throws rather than
     * producing a key.
     */
    override fun invoke(i: Int): Any = key(i, items[i])
}
