package io.drasalio.services.presentation.amenitieslist

// Maps an item index to the key of the item at that index.
class AmenitiesListScreenAmenitiesListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x7x6x2(
  private val key: (Any?) -> Any,
  private val items: List<*>,
) : (Int) -> Any {

  /**
   * The index must be within the item list, or the lookup throws.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
