/*
 * Builds the start and end date-time section of a post form, where each value is chosen by a
 * button that opens a date dialog and then a time dialog. The public composable shows a required
 * title and two buttons, which the caller can hide one by one. Each button keeps its own dialog
 * state: tapping it opens the date picker, and confirming a date stores that date, which brings up
 * the time picker. Confirming a time joins the date and time into a LocalDateTime and passes it to
 * the caller's callback. The chosen values are not kept here, so the caller must pass the current
 * values and errors back in.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.newsfeed.R
import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.plus
import io.drasalio.core.utils.extension.milliseconds
import io.drasalio.core.utils.extension.toLocalDate
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.forms.SpaceTitle
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The start and end values, their errors and their visibility come from the caller. The single
 * enabled flag applies to both buttons.
 */
@Composable
fun CreatePostDateAndTime(
    modifier: Modifier = Modifier,
    startDateTime: LocalDateTime? = null,
    endDateTime: LocalDateTime? = null,
    onStartDateTimeChange: (LocalDateTime) -> Unit = { },
    onEndDateTimeChange: (LocalDateTime) -> Unit = { },
    startEnabled: Boolean = true,
    endEnabled: Boolean = true,
    enabled: Boolean = true,
    startError: String? = null,
    endError: String? = null,
) {
    Column(modifier) {
        SpaceTitle(
            text = stringResource(CoreR.string.title_date_and_time),
            required = true
        )
        Spacer(Modifier.height(SpacePadding.medium))
        CreatePostDateButton(
            label = stringResource(R.string.label_date_start),
            visible = startEnabled,
            dateTime = startDateTime,
            onDateTimeChange = onStartDateTimeChange,
            error = startError,
            enabled = enabled,
        )
        // If a start is set, the end picker opens one hour after it, so a start of 14:30 opens at
        // 15:30 and a start of 23:30 rolls over to 00:30 the next day. With no start, it opens at
        // the current time.
        CreatePostDateButton(
            label = stringResource(R.string.label_date_end),
            visible = endEnabled,
            dateTime = endDateTime,
            onDateTimeChange = onEndDateTimeChange,
            error = endError,
            enabled = enabled,
            initialDateTime = startDateTime?.plus(1.toDuration(DurationUnit.HOURS)) ?: LocalDateTime.now(),
            // The end date may not lie before the start date
            dates = object : SelectableDates {
                // With no start, every date is allowed. Otherwise only the calendar date is
                // compared, so the start's own day is allowed and the day before it is not.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    val start = startDateTime?.date ?: return true
                    return start <= utcTimeMillis.toLocalDate()
                }
            },
        )
    }
}

/**
 * Runs a two-step flow: a date dialog, then a time dialog. onDateTimeChange fires only once a time
 * is confirmed.
 */
@Composable
private fun CreatePostDateButton(
    label: String,
    visible: Boolean,
    dateTime: LocalDateTime?,
    onDateTimeChange: (LocalDateTime) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null,
    initialDateTime: LocalDateTime = LocalDateTime.now(),
    dates: SelectableDates = DatePickerDefaults.AllDates,
) {
    Box(modifier) {
        // remember keeps this flag across recompositions; it is true while the date dialog is
        // open.
        var showDatePicker by remember {
            mutableStateOf(false)
        }

        // Only the button and its error are animated out when hidden. The dialogs sit outside this
        // block.
        AnimatedVisibility(visible) {
            Column {
                // An error takes precedence over an empty value, so an errored field with a set
                // date still uses the error colour.
                val contentColor by animateColorAsState(
                    when {
                        error != null -> MaterialTheme.colorScheme.error
                        dateTime == null -> MaterialTheme.colorScheme.onBackground
                        else -> MaterialTheme.colorScheme.primary
                    },
                    label = "ContentColorAnimate",
                )
                val borderColor by animateColorAsState(
                    when {
                        error != null -> MaterialTheme.colorScheme.error.copy(alpha = 0.6f)
                        dateTime == null -> MaterialTheme.colorScheme.surfaceVariant
                        else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
                    },
                    label = "BorderColorAnimate",
                )
                // Only an error changes the background. Empty and filled values share the same
                // background.
                val containerColor by animateColorAsState(
                    if (error != null) {
                        MaterialTheme.colorScheme.errorContainer
                    } else {
                        MaterialTheme.colorScheme.background
                    },
                    label = "AnimateBackgroundColor",
                )
                SpaceOutlinedButton(
                    onClick = { showDatePicker = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = contentColor,
                        containerColor = containerColor
                    ),
                    border = BorderStroke(
                        width = SpaceBorder.medium,
                        color = borderColor,
                    )
                ) {
                    DateButtonContent(
                        dateTime = dateTime,
                        label = label,
                    )
                }
                // The error text slides in and out on its own, below the button.
                AnimatedVisibility(error != null) {
                    DateButtonError(error)
                }
                Spacer(Modifier.height(SpacePadding.medium))
            }
        }

        // A non-null date here means the date step is done and the time dialog is showing.
        var pickedDate: LocalDate? by remember {
            mutableStateOf(null)
        }
        if (showDatePicker) {
            CreatePostDatePicker(
                dateTime = dateTime,
                onDatePicked = { pickedDate = it },
                onDismiss = { showDatePicker = false },
                initialDateTime = initialDateTime,
                dates = dates,
            )
        }
        // Confirming the time sends date.atTime(time) and then clears pickedDate, which closes the
        // dialog. Dismissing the dialog drops the picked date without any callback.
        pickedDate?.let { date ->
            CreatePostTimePicker(
                dateTime = dateTime,
                onTimePicked = { onDateTimeChange(date.atTime(it)) },
                onDismiss = { pickedDate = null },
                initialDateTime = initialDateTime,
            )
        }
    }
}

/**
 * The dialog is removed from composition when dismissed, so its state is rebuilt each time it
 * opens.
 */
@Composable
private fun CreatePostDatePicker(
    dateTime: LocalDateTime?,
    onDatePicked: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    initialDateTime: LocalDateTime = LocalDateTime.now(),
    dates: SelectableDates = DatePickerDefaults.AllDates,
) {
    // The dialog opens on the current value if one exists, otherwise on initialDateTime. The dates
    // filter greys out dates that cannot be selected.
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = dateTime?.milliseconds ?: initialDateTime.milliseconds,
        selectableDates = dates,
    )
    // On confirm, onDatePicked runs before onDismiss, so the parent stores the date, the date
    // dialog closes and the time dialog then appears. If no date is selected, confirm only closes
    // the dialog.
    DatePickerDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        confirmButton = {
            SpaceTextButton(
                onClick = {
                    dateState.selectedDateMillis?.let { onDatePicked(it.toLocalDate()) }
                    onDismiss()
                },
                content = { DatePickerConfirmLabel() }
            )
        },
        dismissButton = {
            SpaceTextButton(
                onClick = { onDismiss() },
                content = { DatePickerDismissLabel() }
            )
        },
        colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        DatePicker(state = dateState)
    }
}

/**
 * A DatePickerDialog is used as the frame around a TimePicker.
 */
@Composable
private fun CreatePostTimePicker(
    dateTime: LocalDateTime?,
    onTimePicked: (LocalTime) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    initialDateTime: LocalDateTime = LocalDateTime.now(),
) {
    // The clock starts at the current value's hour and minute, or at initialDateTime's if there is
    // no value yet.
    val timeState = rememberTimePickerState(
        initialHour = dateTime?.hour ?: initialDateTime.hour,
        initialMinute = dateTime?.minute ?: initialDateTime.minute,
    )
    DatePickerDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        confirmButton = {
            SpaceTextButton(
                onClick = {
                    onTimePicked(LocalTime(timeState.hour, timeState.minute))
                    onDismiss()
                },
                content = { TimePickerConfirmLabel() }
            )
        },
        dismissButton = {
            SpaceTextButton(
                onClick = { onDismiss() },
                content = { TimePickerDismissLabel() }
            )
        },
        colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        // The dialog's content is laid out in a column, which is what allows the horizontal
        // centring here.
        TimePicker(
            modifier = Modifier
                .padding(SpacePadding.medium)
                .align(Alignment.CenterHorizontally),
            state = timeState,
        )
    }
}
