/*
 * Turns a list index into a key by passing that item to the key function.
 */
package io.drasalio.services.presentation.amenitieslist

@Suppress("unused")
class AmenityItemAmenityItemInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x1x3x2x1x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
