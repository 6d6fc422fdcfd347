/*
 * Wraps another door comparator and breaks its ties by door name, ascending.
 */
package io.drasalio.acs.presentation.common

import io.drasalio.acs.presentation.secom.model.DoorUiModel

/**
 * A tie-breaker for other comparators. Ascending order.
 */
class DoorAccessViewModelReorderDoorsInlinedThenByClosure2(
    private val comparator: Comparator<DoorUiModel>,
) : Comparator<DoorUiModel> {
    override fun compare(a: DoorUiModel, b: DoorUiModel): Int {
        val result = comparator.compare(a, b)
        return if (result != 0) {
            result
        } else {
            compareValues(a.name, b.name)
        }
    }
}
