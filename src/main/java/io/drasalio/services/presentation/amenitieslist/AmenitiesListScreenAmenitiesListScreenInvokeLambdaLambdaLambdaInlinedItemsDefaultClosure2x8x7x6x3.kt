package io.drasalio.services.presentation.amenitieslist

// Maps an item index to the content type of the item at that index.
class AmenitiesListScreenAmenitiesListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x7x6x3(
  private val contentType: (Any?) -> Any?,
  private val items: List<*>,
) : (Int) -> Any? {

  /**
   * The index must be valid for the same list the content type is read from.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
