/*
 * Renders the picker mode for a boolean target state. Both modes share one TimePickerState, so the
 * chosen hour and minute carry over when switching.
 */
package io.drasalio.core.presentation.dialog

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable

internal class SpaceTimePickerDialogSpaceTimePickerDialogClosure1x1x1x1(
    private val timePickerState: TimePickerState
) : @Composable (AnimatedContentScope, Boolean) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, targetState: Boolean) {
        // true draws the dial TimePicker and false the TimeInput fields.
        if (targetState) {
            TimePicker(
                state = timePickerState
            )
        } else {
            TimeInput(
                state = timePickerState
            )
        }
    }
}
