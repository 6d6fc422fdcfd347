/*
 * Shows a Material 3 date picker inside a dialog, preselecting the given date-time and reporting
 * the chosen day as a LocalDate. The picker state lives inside this composable. Confirming passes
 * the selection to onDatePicked and then calls onDismiss. Cancelling or an outside dismissal only
 * calls onDismiss, so the caller decides when to stop showing the dialog.
 */
package io.drasalio.core.presentation.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasalio.core.extensions.now
import io.drasalio.core.utils.extension.milliseconds
import io.drasalio.core.utils.extension.toLocalDate
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.SpaceElevation
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Default title insets, applied only when the caller passes no title of its own.
 */
val DatePickerTitlePadding = PaddingValues(start = 24.dp, top = 16.dp, end = 12.dp)

@Composable
fun SpaceDatePickerDialog(
    time: LocalDateTime = LocalDateTime.now(),
    onDatePicked: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    dates: SelectableDates = DatePickerDefaults.AllDates,
    title: (@Composable () -> Unit)? = null
) {
    // The state is remembered, so the initial selection and selectable dates take effect when it
    // is first created; later changes to time do not move an existing selection.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = time.milliseconds,
        selectableDates = dates
    )
    val datePickerColors = DatePickerDefaults.colors(
        containerColor = MaterialTheme.colorScheme.surface
    )
    // If nothing is selected, the confirm button skips onDatePicked but still calls onDismiss.
    DatePickerDialog(
        modifier = modifier,
        tonalElevation = SpaceElevation.large,
        colors = datePickerColors,
        onDismissRequest = onDismiss,
        confirmButton = {
            SpaceTextButton(
                onClick = {
                    state.selectedDateMillis?.let { onDatePicked(it.toLocalDate()) }
                    onDismiss()
                },
                content = { Text(text = stringResource(id = android.R.string.ok)) }
            )
        },
        dismissButton = {
            SpaceTextButton(
                onClick = { onDismiss() },
                content = { Text(text = stringResource(id = android.R.string.cancel)) }
            )
        }
    ) {
        // The picker's container is transparent so the dialog's surface colour and tonal elevation
        // show through.
        DatePicker(
            state = state,
            title = title ?: {
                DatePickerDefaults.DatePickerTitle(
                    displayMode = state.displayMode,
                    modifier = Modifier.padding(DatePickerTitlePadding)
                )
            },
            colors = DatePickerDefaults.colors(containerColor = Color.Transparent)
        )
    }
}
