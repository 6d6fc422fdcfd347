/*
 * Draws an outlined "Clear all" button for a row slot of the amenities filter screen. A tap sends
 * OnClearAllPressed to onIntent, and the receiver of that intent decides what gets reset.
 */
package io.drasalio.services.presentation.amenitiesfilter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton

internal class AmenitiesFilterScreenAmenitiesFilterScreenClosure1x2(
  private val onIntent: (AmenitiesFilterIntent) -> Unit,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(rowScope: RowScope) {
    SpaceOutlinedButton({ onIntent(AmenitiesFilterIntent.OnClearAllPressed) }) {
      Text(text = "Clear all")
    }
  }
}
