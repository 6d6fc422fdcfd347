package io.drasalio.services.presentation.bookamenity.components

import kotlinx.coroutines.flow.FlowCollector

class BookingTimePickerDialogPickerMapCollector(
    private val collector: FlowCollector<String>,
    private val visibleItemsMiddle: Int,
    private val modifiedItems: List<String>
) : FlowCollector<Any?> {
    /**
     * Upstream emits a numeric first-visible index; anything that is not a Number throws here.
     */
    override suspend fun emit(value: Any?) {
        val index = (value as Number).toInt()
        // Shift the first visible index to the item shown in the middle of the picker
        collector.emit(modifiedItems.getItem(index + visibleItemsMiddle))
    }
}
