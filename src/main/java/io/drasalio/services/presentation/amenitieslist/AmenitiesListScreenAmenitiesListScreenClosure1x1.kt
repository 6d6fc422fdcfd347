package io.drasalio.services.presentation.amenitieslist

import androidx.compose.runtime.Composable
import io.drasalio.shared.common.presentation.topbar.TopAppBarTitle

// Top bar title: the service title in upper case.
internal class AmenitiesListScreenAmenitiesListScreenClosure1x1(
  private val state: AmenitiesListState,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // A missing service or title gives an empty title instead of null.
    TopAppBarTitle(state.service?.serviceTitle.orEmpty().uppercase())
  }
}
