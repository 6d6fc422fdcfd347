package io.drasalio.core.presentation.dialog

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.datetime.LocalTime

/**
 * The content of the time picker dialog's surface: the picker with its title, mode toggle and
 * buttons.
 */
internal class SpaceTimePickerDialogSpaceTimePickerDialogClosure1x1(
    private val title: String,
    private val showDial: MutableState<Boolean>,
    private val timePickerState: TimePickerState,
    private val onDismiss: () -> Unit,
    private val onTimePicked: (LocalTime) -> Unit,
    private val toggleIcon: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SpaceTimePickerDialogContent(title, showDial, timePickerState, onDismiss, onTimePicked, toggleIcon)
    }
}
