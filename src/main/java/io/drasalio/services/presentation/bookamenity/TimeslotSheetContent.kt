/*
 * Fills the timeslot bottom sheet with one entry per available slot of the amenity, followed by a
 * cancel button, in a padded, centered column. Every tap becomes an intent passed to onIntent. The
 * sheet keeps no state of its own and does not hide itself.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.android.core.R as CoreR
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.services.presentation.bookamenity.components.Timeslot
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.SpacePadding

@Suppress("LocalVariableName")
internal class TimeslotSheetContent(
    private val state: BookAmenityState,
    private val onIntent: (BookAmenityIntent) -> Unit,
) {
 @Suppress("UNUSED_VALUE")
 @Composable
 operator fun ColumnScope.invoke(sheetState: SheetState) {
  Column(
   modifier = Modifier
    .padding(SpacePadding.medium),
   verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
   horizontalAlignment = Alignment.CenterHorizontally,
  ) {
   // With no amenity, no availability data or no slot list, this is empty and only the cancel
   // button shows.
   val _timeslotsSheet_data = state.amenity?.availabilityTimeSlots?.slots ?: emptyList()
   for (_timeslotsSheet_data_item in _timeslotsSheet_data) {
    // Each slot is shown by name, but the whole slot object goes into the selection intent.
    Timeslot(
     timeslot = _timeslotsSheet_data_item.name,
     onClick = { onIntent(BookAmenityIntent.OnTimeslotSelected(_timeslotsSheet_data_item)) },
    )
   }
   // Cancel sends a dismiss intent instead of hiding the sheet directly, which leaves closing to
   // whoever handles the intents.
   SpaceTextButton(
    onClick = { onIntent(BookAmenityIntent.OnTimeslotsSheetDismiss) },
    content = { Text(stringResource(CoreR.string.button_cancel)) },
   )
  }
 }
}
