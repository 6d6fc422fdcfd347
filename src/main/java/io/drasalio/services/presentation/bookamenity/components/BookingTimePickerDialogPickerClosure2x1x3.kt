/*
 * A flow collector that stores each emitted string as the picker state's selectedItem, so the
 * latest emission wins.
 */
package io.drasalio.services.presentation.bookamenity.components

import kotlinx.coroutines.flow.FlowCollector

internal class BookingTimePickerDialogPickerClosure2x1x3(
    private val state: PickerState
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        state.selectedItem = value
    }
}
