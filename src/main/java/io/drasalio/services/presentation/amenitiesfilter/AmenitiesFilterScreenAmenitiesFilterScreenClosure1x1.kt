/*
 * Supplies the back-arrow top bar content for the amenities filter screen, where a tap sends
 * OnBackPressed to onIntent.
 */
package io.drasalio.services.presentation.amenitiesfilter

import androidx.compose.runtime.Composable

import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

internal class AmenitiesFilterScreenAmenitiesFilterScreenClosure1x1(
  private val onIntent: (AmenitiesFilterIntent) -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    TopAppBarBackArrow({ onIntent(AmenitiesFilterIntent.OnBackPressed) })
  }
}
