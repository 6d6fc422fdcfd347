/*
 * Shows a modal time picker seeded with the hour and minute of a given date-time and reports the
 * picked time through onTimePicked. The dial-or-text-input flag lives in remembered state. That
 * flag, the picker state, both callbacks and the toggle icon are handed to the surface content.
 */
package io.drasalio.core.presentation.dialog

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import io.drasalio.android.core.R
import io.drasalio.core.extensions.now
import io.drasalio.shared.common.presentation.style.SpaceElevation

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

@Composable
fun SpaceTimePickerDialog(
    title: String,
    onDismiss: () -> Unit,
    onTimePicked: (LocalTime) -> Unit,
    time: LocalDateTime = LocalDateTime.now(),
    modifier: Modifier = Modifier,
) {
    // Only hour and minute are taken, so 14:35:50 on any date starts the picker at 14:35. The
    // values are read when the state is first created, so a later different time does not reset
    // it.
    val state = rememberTimePickerState(
        initialHour = time.hour,
        initialMinute = time.minute
    )

    // true shows the dial picker, false the text input
    val showDialState = remember { mutableStateOf(true) }
    // The writable showDialState goes to the content, while this delegated read only picks the
    // icon.
    val showDial by showDialState

    // Dial mode (true) picks ic_calendar and text mode picks ic_clock.
    val toggleIcon = if (showDial) R.drawable.ic_calendar else R.drawable.ic_clock

    // With usePlatformDefaultWidth off, the surface's intrinsic minimum size sets the dialog width
    // instead of the platform default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .clip(shape = MaterialTheme.shapes.extraLarge),
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = SpaceElevation.large,
            content = SpaceTimePickerDialogSpaceTimePickerDialogClosure1x1(
                title,
                showDialState,
                state,
                onDismiss,
                onTimePicked,
                toggleIcon
            )
        )
    }
}
