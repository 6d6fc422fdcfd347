/*
 * Shows the localized title of the time-slot sheet as one line in the theme's medium title style,
 * padded by the shared medium spacing on every side.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.style.SpacePadding

/** The title of the time-slot sheet. */
@Composable
internal fun AmenityTimeSlotHeader() {
    Text(
        text = stringResource(R.string.label_amenity_select_time_slot),
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(SpacePadding.medium),
    )
}
