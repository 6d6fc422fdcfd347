/*
 * Maps picker positions to strings: each collect collects upstream through
 * BookingTimePickerDialogPickerMapCollector, which emits the item visibleItemsMiddle places past
 * each number.
 */
package io.drasalio.services.presentation.bookamenity.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookingTimePickerDialogPickerInvokeSuspendInlinedMapClosure2x1x1(
    private val upstream: Flow<Any?>,
    private val visibleItemsMiddle: Int,
    private val modifiedItems: List<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // For example, upstream 4 with visibleItemsMiddle 2 emits getItem(6), and a non-number
        // value fails the cast.
        upstream.collect(
            BookingTimePickerDialogPickerMapCollector(
                collector = collector,
                visibleItemsMiddle = visibleItemsMiddle,
                modifiedItems = modifiedItems,
            ),
        )
    }
}
