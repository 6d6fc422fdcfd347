/*
 * Renders the body of a time-picker dialog: a title, a picker that switches between a clock dial
 * and typed entry, and a row of buttons. Both picker forms share one TimePickerState, so switching
 * modes keeps the chosen hour and minute. The caller owns the dial flag and both callbacks, and
 * confirming calls onDismiss itself.
 */
package io.drasalio.core.presentation.dialog

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasalio.core.R
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.datetime.LocalTime

@Composable
internal fun SpaceTimePickerDialogContent(
    title: String,
    showDial: MutableState<Boolean>,
    timePickerState: TimePickerState,
    onDismiss: () -> Unit,
    onTimePicked: (LocalTime) -> Unit,
    toggleIcon: Int,
) {
    Column(
        modifier = Modifier.padding(SpacePadding.midLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(bottom = SpacePadding.midLarge),
            style = MaterialTheme.typography.labelMedium,
        )

        // Reading showDial.value here makes each toggle recompose and animate between the two
        // pickers.
        AnimatedContent(
            targetState = showDial.value,
        ) { isDial ->
            if (isDial) {
                TimePicker(state = timePickerState)
            } else {
                TimeInput(state = timePickerState)
            }
        }

        // Buttons
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Flips the caller's flag rather than local state, so the mode lasts as long as the
            // caller keeps that state.
            IconButton(onClick = { showDial.value = !showDial.value }) {
                Icon(
                    painter = painterResource(toggleIcon),
                    contentDescription = null,
                )
            }
            // The weighted spacer takes the free width, pushing both text buttons to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            SpaceTextButton(
                onClick = onDismiss,
                content = {
                    Text(stringResource(R.string.cancel_dialog_button_label))
                },
            )
            // onTimePicked runs before onDismiss, so the value is delivered before the dialog
            // closes. TimePickerState.hour is 24-hour, so 2:30 PM becomes LocalTime(14, 30).
            SpaceTextButton(
                onClick = {
                    onTimePicked(LocalTime(timePickerState.hour, timePickerState.minute))
                    onDismiss()
                },
                content = {
                    Text(stringResource(R.string.ok_dialog_button_label))
                },
            )
        }
    }
}
