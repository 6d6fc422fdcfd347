/*
 * Turns a list index into a content type by passing that item to the contentType function, which
 * may return null.
 */
package io.drasalio.services.presentation.amenitieslist

@Suppress("unused")
class AmenityItemAmenityItemInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x1x3x2x1x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
