/*
 * Draws one selectable row of a calendar list inside a lazy list, with the chosen calendar held as
 * an id in a MutableState that the caller passes in. Item looks up the calendar by index and
 * compares its id with the shared state to set the radio button. A tap writes that id back into
 * the state. Every row reading the same state then recomposes, so the selection moves to the
 * tapped row.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.CircleShape
import io.drasalio.android.services.R
import io.drasalio.core.domain.model.CalendarInfo
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The caller owns selectedId, and all rows built from one instance share it, so a single write
 * changes which row shows as selected.
 */
internal class CalendarSelectionItem(
    private val calendars: List<CalendarInfo>,
    private val selectedId: MutableState<Long?>,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // index must lie in 0 until calendars.size, or the lookup throws
        // IndexOutOfBoundsException.
        val calendar = calendars[index]
        val isSelected = calendar.id == selectedId.value

        // The row's click and the radio button's onClick write the same id, so tapping anywhere on
        // the row selects it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { selectedId.value = calendar.id },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
        ) {
            RadioButton(
                selected = isSelected,
                onClick = { selectedId.value = calendar.id },
            )

            // A calendar without a color still gets a swatch, drawn in the theme's surfaceVariant.
            val color = calendar.color?.let { Color(it) }
                ?: MaterialTheme.colorScheme.surfaceVariant

            Box(
                modifier = Modifier
                    .size(calendarColorCircleSize)
                    .background(color, CircleShape),
            )

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(SpacePadding.tiny),
            ) {
                Text(
                    text = calendar.displayName,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Optional account details are left out entirely when null, so rows can differ in
                // height.
                calendar.accountName?.let { name ->
                    Text(
                        text = name,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The account type is formatted into the type_x string resource rather than shown
                // raw.
                calendar.accountType?.let { type ->
                    Text(
                        text = stringResource(R.string.type_x, type),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
