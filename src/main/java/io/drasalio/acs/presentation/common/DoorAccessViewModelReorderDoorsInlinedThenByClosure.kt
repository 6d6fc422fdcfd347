/*
 * Wraps another door comparator and, when it reports a tie, orders the tied doors by favoritedAt
 * ascending.
 */
package io.drasalio.acs.presentation.common

import io.drasalio.acs.presentation.secom.model.DoorUiModel

/**
 * A tie-breaker for other comparators. Ascending order.
 */
class DoorAccessViewModelReorderDoorsInlinedThenByClosure(
    private val comparator: Comparator<DoorUiModel>,
) : Comparator<DoorUiModel> {
    override fun compare(a: DoorUiModel, b: DoorUiModel): Int {
        val result = comparator.compare(a, b)
        // A nonzero result from the wrapped comparator is returned unchanged; name decides only
        // when it returns 0.
        return if (result != 0) {
            result
        } else {
            // A null favoritedAt becomes Long.MAX_VALUE, so those doors sort after timestamped
            // ones, e.g. 5 before null.
            compareValues(a.favoritedAt ?: Long.MAX_VALUE, b.favoritedAt ?: Long.MAX_VALUE)
        }
    }
}
