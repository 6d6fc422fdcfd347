/*
 * Passes each view model event to the matching navigation callback, or, for an error, starts a
 * separate coroutine in the given scope that gets the snackbar host state and the error event.
 */
package io.drasalio.services.presentation.amenitieslist

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handles one-off events from the amenities list view model.
internal class AmenitiesListRouteAmenitiesListRouteClosure3x1x1(
  private val scope: CoroutineScope,
  private val navigateBack: () -> Unit,
  private val navigateToBookAmenity: (String, Long) -> Unit,
  private val navigateToFilter: (Int, Long, Long) -> Unit,
  private val snackbarHostState: SnackbarHostState,
) : suspend (AmenitiesListEvent) -> Unit {

  override suspend fun invoke(event: AmenitiesListEvent) {
    when (event) {
      is AmenitiesListEvent.Error -> {
        // Launched in the outer scope, so this handler returns without waiting for the block built
        // from the host state and the error event.
        scope.launch(block = AmenitiesListRouteAmenitiesListRouteClosure3x1x1x1(snackbarHostState, event))
      }
      AmenitiesListEvent.NavigateBack -> navigateBack()
      is AmenitiesListEvent.NavigateToBookAmenity ->
        navigateToBookAmenity(event.amenityId, event.preselectedStartTime)
      is AmenitiesListEvent.NavigateToFilter ->
        navigateToFilter(event.filterCapacity, event.filterStartTimeMillis, event.filterEndTimeMillis)
    }
  }
}
