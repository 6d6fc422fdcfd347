/*
 * Maps a list position to the content type that the supplied function returns for the unit at that
 * position. That type may be null.
 */
package io.drasalio.metering.presentation.unitselection

import io.drasalio.metering.domain.model.SpaceUnit

class UnitSelectionScreenUnitSelectionScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x3(
    private val contentType: (SpaceUnit) -> Any?,
    private val items: List<SpaceUnit>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
