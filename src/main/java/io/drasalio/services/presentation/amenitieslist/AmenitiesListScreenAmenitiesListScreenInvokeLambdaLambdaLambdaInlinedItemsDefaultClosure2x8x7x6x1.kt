package io.drasalio.services.presentation.amenitieslist

// Default content type of the list items: none.
object AmenitiesListScreenAmenitiesListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x7x6x1 : (Any?) -> Nothing? {

  /**
   * Every item gets the same null content type, so all rows share one type.
   */
  override fun invoke(item: Any?): Nothing? = null
}
