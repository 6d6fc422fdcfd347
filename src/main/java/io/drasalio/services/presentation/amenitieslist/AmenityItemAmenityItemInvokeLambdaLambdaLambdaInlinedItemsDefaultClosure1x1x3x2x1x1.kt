/*
 * Supplies a function that ignores its argument and always returns null.
 */
package io.drasalio.services.presentation.amenitieslist

object AmenityItemAmenityItemInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x1x3x2x1x1 : (Any?) -> Any? {
    override fun invoke(it: Any?): Nothing? = null
}
