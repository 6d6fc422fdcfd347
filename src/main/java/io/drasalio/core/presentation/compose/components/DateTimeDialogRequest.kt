/*
 * Shows Material date and time pickers from a Fragment, driven by request objects that supply the
 * title and callbacks. Each function builds its picker and sends the confirmed choice to the
 * request's onSuccess as a java.time value. It routes dismissal to onDismiss, then shows the
 * picker on the fragment's child fragment manager.
 */
package io.drasalio.core.presentation.compose.components

import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId

fun Fragment.handleDateDialogRequest(request: DateDialogRequest) {
    val builder = MaterialDatePicker.Builder.datePicker()
        .setTitleText(request.title)
    val constraintsBuilder = CalendarConstraints.Builder()

    // With fromNow set, days before today are disabled; otherwise the constraints impose no limit.
    if (request.fromNow) {
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
    }
    builder.setCalendarConstraints(constraintsBuilder.build())

    val datePicker = builder.build()
    // The picker reports the chosen day as UTC-midnight epoch milliseconds, so reading it in UTC
    // keeps that day whatever the device time zone is.
    datePicker.addOnPositiveButtonClickListener { selection ->
        val selectedDate = Instant.ofEpochMilli(selection)
            .atZone(ZoneId.of("UTC"))
            .toLocalDateTime()
            .toLocalDate()
        request.onSuccess(selectedDate)
    }
    // This also fires after a confirmed pick, so onDismiss can follow onSuccess.
    datePicker.addOnDismissListener {
        request.onDismiss()
    }
    datePicker.show(childFragmentManager, "date_picker")
}

fun Fragment.handleTimeDialogRequest(request: TimeDialogRequest) {
    val clockFormat = if (DateFormat.is24HourFormat(requireContext())) {
        TimeFormat.CLOCK_24H
    } else {
        TimeFormat.CLOCK_12H
    }

    // Opens at 10:00 in clock mode, following the device's 12 or 24 hour setting.
    val picker = MaterialTimePicker.Builder()
        .setTitleText(request.title)
        .setHour(10)
        .setMinute(0)
        .setTimeFormat(clockFormat)
        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
        .build()
    picker.addOnPositiveButtonClickListener {
        val selectedTime = LocalTime.of(picker.hour, picker.minute)
        request.onSuccess(selectedTime)
    }
    picker.addOnDismissListener {
        request.onDismiss()
    }
    picker.show(childFragmentManager, "time_picker")
}
