package io.drasalio.metering.presentation.unitselection

// Default content type of a list item: none.
object UnitSelectionScreenUnitSelectionScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x1 : (Any?) -> Nothing? {
    /**
     * Returning null for every item gives all rows the same content type, so any row can be reused
     * for any other.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
