package io.drasalio.services.presentation.amenitieslist

import androidx.compose.runtime.Composable
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

// Top bar navigation icon that sends the back intent.
internal class AmenitiesListScreenAmenitiesListScreenClosure1x2(
  private val onIntent: (AmenitiesListIntent) -> Unit,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Back is sent as an intent rather than navigating directly, so the view model decides what
    // happens.
    TopAppBarBackArrow({ onIntent(AmenitiesListIntent.OnBackPressed) })
  }
}
