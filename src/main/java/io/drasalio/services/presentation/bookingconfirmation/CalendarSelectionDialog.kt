/*
 * Shows an alert dialog that lists calendars and returns the id of the one the user confirms. The
 * current choice is a remembered nullable id, shared with each list row through its state object.
 * OK stays disabled until an id is set, then hands that id to onCalendarSelected. Cancel and any
 * outside dismissal both call onDismiss.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.android.services.R
import io.drasalio.core.domain.model.CalendarInfo
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding

internal val calendarColorCircleSize = 12.dp

/**
 * The dialog never hides itself, so the caller must stop composing it after either callback. The
 * choice starts at null whenever the dialog enters composition.
 */
@Composable
fun CalendarSelectionDialog(
    calendars: List<CalendarInfo>,
    onCalendarSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The state object is kept, rather than only the delegated var, so the same instance can be
    // passed to every CalendarSelectionItem below.
    val selectedIdState = remember { mutableStateOf<Long?>(null) }
    var selectedId by selectedIdState

    // The null check in OK's click handler repeats the enabled flag, so a null id never reaches
    // onCalendarSelected.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { selectedId?.let(onCalendarSelected) },
                enabled = selectedId != null
            ) { Text(stringResource(MR.strings.button_ok)) }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = true
            ) { Text(stringResource(MR.strings.button_cancel)) }
        },
        title = { Text(stringResource(R.string.select_calendar)) },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.select_calendar_description)
                )

                LazyColumn(
                    modifier = Modifier
                        .padding(vertical = SpacePadding.medium),
                    verticalArrangement = Arrangement.spacedBy(
                        SpacePadding.midSmall
                    )
                ) {
                    // Rows are generated by position, so three calendars give indices 0, 1 and 2.
                    // Each row gets the full list and the shared selection state and is drawn by
                    // Item(index).
                    items(calendars.size) { index ->
                        with(CalendarSelectionItem(calendars, selectedIdState)) { Item(index) }
                    }
                }
            }
        }
    )
}
