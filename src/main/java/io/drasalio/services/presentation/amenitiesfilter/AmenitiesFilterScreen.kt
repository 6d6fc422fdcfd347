/*
 * Draws an amenities filter form from an AmenitiesFilterState and turns each tap into an
 * AmenitiesFilterIntent passed to onIntent, keeping no state of its own. The state supplies the
 * capacity count, the start and end date-times and four dialog flags, and the screen shows changes
 * only when the caller answers an intent with a new state. The form stacks a capacity stepper,
 * start and end date/time rows and an apply button, and draws at most one picker dialog on top,
 * chosen by the first dialog flag that is set.
 */
package io.drasalio.services.presentation.amenitiesfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import io.drasalio.android.core.R as CoreR
import io.drasalio.android.services.R
import io.drasalio.core.extensions.toFormattedLocalizedTime
import io.drasalio.core.presentation.dialog.SpaceDatePickerDialog
import io.drasalio.core.presentation.dialog.SpaceTimePickerDialog
import io.drasalio.shared.common.extension.toFormattedShortDate
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * Nothing here changes a value directly: pressing plus, for example, shows a higher number only
 * once the caller passes a state whose filterCapacity has risen. snackbarHost defaults to an empty
 * slot, so callers without messages can leave it out.
 */
@Composable
fun AmenitiesFilterScreen(
    state: AmenitiesFilterState,
    onIntent: (AmenitiesFilterIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The navigation icon and actions slots call
    // AmenitiesFilterScreenAmenitiesFilterScreenClosure1x1 and
    // AmenitiesFilterScreenAmenitiesFilterScreenClosure1x2 with onIntent and invoke what they
    // return; the second is also given the actions slot's row scope as this.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.title_filter_amenities),
                        style = MaterialTheme.typography.titleMedium
                    )
                },
                navigationIcon = { AmenitiesFilterScreenAmenitiesFilterScreenClosure1x1(onIntent)() },
                actions = { AmenitiesFilterScreenAmenitiesFilterScreenClosure1x2(onIntent)(this) }
            )
        },
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(SpacePadding.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Capacity stepper: icon and label on the left, then a weighted spacer that pushes the
            // minus button, the count and the plus button to the row's end.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(CoreR.drawable.ic_people_drawable),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(SpacePadding.medium))
                Text(
                    text = stringResource(R.string.label_capacity),
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.weight(1f))

                // selected follows state.decreaseCapacityEnabled, but onClick sends
                // OnDecreaseCapacityPressed either way, so this lambda never blocks the press
                // itself.
                CapacityIconButton(
                    icon = painterResource(CoreR.drawable.ic_minus),
                    selected = state.decreaseCapacityEnabled,
                    onClick = {
                        onIntent.invoke(AmenitiesFilterIntent.OnDecreaseCapacityPressed)
                    },
                    contentDescription = stringResource(R.string.button_decrease_capacity)
                )

                Spacer(modifier = Modifier.width(SpacePadding.medium))

                Text(
                    text = state.filterCapacity.toString(),
                    style = MaterialTheme.typography.bodyLarge,
                )

                Spacer(modifier = Modifier.width(SpacePadding.medium))

                // selected is always true, so this screen never marks increasing as unavailable
                // and sets no upper bound on capacity.
                CapacityIconButton(
                    icon = painterResource(CoreR.drawable.ic_plus),
                    selected = true,
                    onClick = {
                        onIntent.invoke(AmenitiesFilterIntent.OnIncreaseCapacityPressed)
                    },
                    contentDescription = stringResource(R.string.button_increase_capacity),
                )
            }

            Spacer(modifier = Modifier.height(SpacePadding.large))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(CoreR.drawable.ic_clock),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(SpacePadding.medium))
                Text(
                    text = stringResource(R.string.title_date_and_time),
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            Spacer(modifier = Modifier.height(SpacePadding.midLarge))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.label_date_start),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Both buttons in this row read selectedStartDateTime, the date button through its
                // date part, so start date and start time are two views of one value.
                DateTimeButton(
                    text = state.selectedStartDateTime.date.toFormattedShortDate(),
                    onClick = {
                        onIntent.invoke(AmenitiesFilterIntent.OnStartDateButtonPressed)
                    }
                )
                Spacer(modifier = Modifier.width(SpacePadding.small))
                // toFormattedLocalizedTime formats the whole date-time and leaves the date to the
                // button before it.
                DateTimeButton(
                    text = state.selectedStartDateTime.toFormattedLocalizedTime(),
                    onClick = {
                        onIntent.invoke(AmenitiesFilterIntent.OnStartTimeButtonPressed)
                    }
                )
            }

            Spacer(modifier = Modifier.height(SpacePadding.medium))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.label_date_end),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Mirrors the start row but reads selectedEndDateTime. Nothing on this screen
                // checks that the end comes after the start, so the apply intent goes out with
                // whatever pair the state holds.
                DateTimeButton(
                    text = state.selectedEndDateTime.date.toFormattedShortDate(),
                    onClick = {
                        onIntent.invoke(AmenitiesFilterIntent.OnEndDateButtonPressed)
                    }
                )
                Spacer(modifier = Modifier.width(SpacePadding.small))
                DateTimeButton(
                    text = state.selectedEndDateTime.toFormattedLocalizedTime(),
                    onClick = {
                        onIntent.invoke(AmenitiesFilterIntent.OnEndTimeButtonPressed)
                    }
                )
            }

            // Inside the column this weighted spacer takes the leftover height, which places the
            // apply button at the bottom of the content area.
            Spacer(modifier = Modifier.weight(1f))

            // Only this button sends OnApplyFilterPressed. Edits to capacity or date-times send
            // their own intents, so applying stays a separate, explicit step.
            SpaceOutlinedSecondaryButton(
                onClick = {
                    onIntent.invoke(AmenitiesFilterIntent.OnApplyFilterPressed)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(R.string.button_filter_amenities),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // The if/else-if chain draws at most one dialog, checking the flags in the order start
        // date, start time, end date, end time. If showingStartDatePicker and showingEndTimePicker
        // were both true, only the start date picker would appear.
        if (state.showingStartDatePicker) {
            // Seeded with selectedStartDateTime, the dialog reports only the picked date through
            // OnStartDatePicked. All four dialogs dismiss with the same OnDialogDismiss, so that
            // intent does not say which dialog closed.
            SpaceDatePickerDialog(
                time = state.selectedStartDateTime,
                onDatePicked = { date ->
                    onIntent.invoke(AmenitiesFilterIntent.OnStartDatePicked(date))
                },
                onDismiss = {
                    onIntent.invoke(AmenitiesFilterIntent.OnDialogDismiss)
                },
            ) {
                Text(
                    text = stringResource(R.string.dialog_pick_date_title),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else if (state.showingStartTimePicker) {
            // String.uppercase() uses root-locale rules, not the device locale, so the reused
            // start label becomes the title the same way on every device.
            SpaceTimePickerDialog(
                title = stringResource(R.string.label_date_start).uppercase(),
                onDismiss = {
                    onIntent.invoke(AmenitiesFilterIntent.OnDialogDismiss)
                },
                onTimePicked = { time ->
                    onIntent.invoke(AmenitiesFilterIntent.OnStartTimePicked(time))
                },
                time = state.selectedStartDateTime,
            )
        } else if (state.showingEndDatePicker) {
            SpaceDatePickerDialog(
                time = state.selectedEndDateTime,
                onDatePicked = { date ->
                    onIntent.invoke(AmenitiesFilterIntent.OnEndDatePicked(date))
                },
                onDismiss = {
                    onIntent.invoke(AmenitiesFilterIntent.OnDialogDismiss)
                },
            ) {
                Text(
                    text = stringResource(R.string.dialog_pick_date_title),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else if (state.showingEndTimePicker) {
            // Time dialog for the end value: titled with the uppercased end label, seeded with
            // selectedEndDateTime, and answering through OnEndTimePicked.
            SpaceTimePickerDialog(
                title = stringResource(R.string.label_date_end).uppercase(),
                onDismiss = {
                    onIntent.invoke(AmenitiesFilterIntent.OnDialogDismiss)
                },
                onTimePicked = { time ->
                    onIntent.invoke(AmenitiesFilterIntent.OnEndTimePicked(time))
                },
                time = state.selectedEndDateTime,
            )
        }
    }
}
