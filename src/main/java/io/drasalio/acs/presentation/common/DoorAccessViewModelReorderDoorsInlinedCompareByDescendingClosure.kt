package io.drasalio.acs.presentation.common

import io.drasalio.acs.presentation.secom.model.DoorUiModel

/**
 * Sorts favorite doors in descending order (those first).
 */
class DoorAccessViewModelReorderDoorsInlinedCompareByDescendingClosure : Comparator<DoorUiModel> {
    override fun compare(a: DoorUiModel, b: DoorUiModel): Int {
        // Arguments are swapped (b, a), which reverses natural order so that greater favorite
        // values sort first.
        return compareValues(b.favorite, a.favorite)
    }
}
