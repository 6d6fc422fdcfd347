/*
 * Maps a list position to the key that the supplied key function returns for the unit at that
 * position.
 */
package io.drasalio.metering.presentation.unitselection

import io.drasalio.metering.domain.model.SpaceUnit

class UnitSelectionScreenUnitSelectionScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x2(
    private val key: (SpaceUnit) -> Any,
    private val items: List<SpaceUnit>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
