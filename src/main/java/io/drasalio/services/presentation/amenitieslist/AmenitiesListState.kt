/*
 * UI state of the amenities list screen; every field has a default, so AmenitiesListState() is an
 * empty, not-loading state.
 */
package io.drasalio.services.presentation.amenitieslist

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.viewmodel.VmState

data class AmenitiesListState(
  val isLoading: Boolean = false,
  val appliedFilters: Int = 0,
  val service: ServiceViewItem? = null,
  val amenitiesWithTimelines: List<AmenityWithTimelines> = emptyList(),
) : VmState
