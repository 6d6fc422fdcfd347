/*
 * Draws the row at one index of the lazy list, with horizontal padding; a click on the row sends
 * an amenity-clicked intent carrying that row's amenity.
 */
package io.drasalio.services.presentation.amenitieslist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.style.SpacePadding

// Content of one amenity row in the lazy list.
class AmenitiesListScreenAmenitiesListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x7x6x4(
  private val items: List<*>,
  private val onIntent: (AmenitiesListIntent) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // The list is untyped, so an item that is not an AmenityWithTimelines throws
    // ClassCastException here.
    val amenityWithTimelines = items[index] as AmenityWithTimelines
    AmenityItem(
      amenityWithTimelines,
      { onIntent(AmenitiesListIntent.OnAmenityClicked(amenityWithTimelines.amenity)) },
      Modifier.padding(horizontal = SpacePadding.midSmall)
    )
  }
}
