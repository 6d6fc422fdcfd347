/*
 * Draws a booking confirmation screen from a single BookingConfirmationState and reports every
 * click as a BookingConfirmationIntent through onIntent. The composables here hold no booking data
 * of their own; only animation progress lives in the UI. The screen composable builds the scaffold
 * and the loading wrapper. The other composables draw the order details, the expandable price
 * breakdown, the main action button and the dialogs from the same state. Where several flags could
 * apply, a first-match `when` picks one button or one dialog, so the order of the branches sets
 * the priority.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.services.R
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.dialog.AreYouSureDialog
import io.drasalio.shared.common.presentation.modifier.alignWithTextButtonPadding
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * Stateless entry point: callers pass the current state and an intent sink, and any snackbar host
 * slot is forwarded to the Scaffold, which by default has no snackbars.
 */
@Composable
fun BookingConfirmationScreen(
    state: BookingConfirmationState,
    onIntent: (BookingConfirmationIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The top bar has an empty title, and its actions come from a composable lambda that is built
    // from onIntent and invoked at once.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = { },
                actions = { BookingConfirmationScreenBookingConfirmationScreenClosure1x1(onIntent)() },
            )
        },
        snackbarHost = snackbarHost,
        content = { innerPadding ->
            WrapLoading(
                isLoading = state.isShareAccessyGuestAccessUrlLoading ||
                    state.awaitingCancellation,
                modifier = Modifier.padding(innerPadding),
            ) {
                // The content lambda is built from both state and onIntent and run inside the
                // loading wrapper. Its isLoading is true while either the share-link request flag
                // or the awaiting-cancellation flag is set.
                BookingConfirmationScreenBookingConfirmationScreenClosure2x1(state, onIntent)()
            }
        },
    )
}

/**
 * Draws the order number, the email note, an optional share-key button, the calendar action and
 * the booked time, top to bottom, from the reservation in state.
 */
@Composable
internal fun BookingDetails(
    state: BookingConfirmationState,
    onIntent: (BookingConfirmationIntent) -> Unit,
) {
    // The order-number row and its leading spacer appear only when the reservation exists and its
    // order number is not blank. An empty or whitespace-only number hides the whole row.
    state.reservation?.orderNumber?.takeIf(String::isNotBlank)?.let {
        Spacer(modifier = Modifier.height(SpacePadding.medium))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(R.string.label_order_number),
                style = MaterialTheme.typography.bodyLarge,
            )

            Spacer(modifier = Modifier.width(SpacePadding.small))

            Text(
                text = state.reservation!!.orderNumber,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    Spacer(modifier = Modifier.height(SpacePadding.medium))

    Text(
        stringResource(R.string.label_email_confirmation),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.space.secondaryText,
    )

    Spacer(modifier = Modifier.height(SpacePadding.medium))

    val canShareAccessyGuestAccessUrl = state.canShareAccessyGuestAccessUrl
    // The share button is shown only when the state allows sharing. It stays disabled while a
    // share request is loading, so repeated taps cannot send it again.
    if (canShareAccessyGuestAccessUrl) {
        SpaceTextButton(
            onClick = {
                onIntent(BookingConfirmationIntent.OnShareAKeyPressed)
            },
            enabled = !state.isShareAccessyGuestAccessUrlLoading,
            modifier = Modifier.alignWithTextButtonPadding(),
        ) {
            Text(text = stringResource(R.string.button_share_key))
        }
    }

    // Crossfade animates between the manual and the automatic label whenever autoSyncEnabled
    // flips, instead of swapping them instantly.
    Crossfade(
        targetState = state.autoSyncEnabled,
    ) { isAutoSyncEnabled ->
        BookingConfirmationAction(
            stringResource(
                if (isAutoSyncEnabled) R.string.auto_added_to_calendar else R.string.add_to_calendar,
            ),
            itemIcon = painterResource(CoreR.drawable.ic_calendar),
            enabled = isAutoSyncEnabled.not(), // Manual sync is not allowed in auto sync mode
            onClick = {
                onIntent(BookingConfirmationIntent.OnAddToCalendarClicked)
            },
        )
    }

    Spacer(modifier = Modifier.height(SpacePadding.medium))

    HorizontalDivider()

    Spacer(modifier = Modifier.height(SpacePadding.medium))

    Text(
        text = stringResource(R.string.label_date),
        style = MaterialTheme.typography.bodyLarge,
    )

    Spacer(modifier = Modifier.height(SpacePadding.midSmall))

    // A missing reservation or booked time renders as empty text rather than failing.
    Text(
        text = state.reservation?.bookedTime.orEmpty(),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.space.secondaryText,
    )
}

/**
 * Shows a show/hide details toggle row, with a rotating chevron, above the price breakdown.
 */
@Composable
internal fun BookingConfirmationPriceSection(
    state: BookingConfirmationState,
    onIntent: (BookingConfirmationIntent) -> Unit,
) {
    // Animates the chevron between 0° (pointing down, collapsed) and 180° (pointing up, expanded)
    // each time detailsExpanded changes.
    val expandChevronRotation by animateFloatAsState(
        targetValue = if (state.detailsExpanded) 180f else 0f,
        label = "BookingConfirmationExpandChevronRotation",
    )

    Spacer(modifier = Modifier.height(SpacePadding.medium))

    // The whole row is the tap target and sends the toggle intent. The vertical padding comes
    // after clickable, so it enlarges the touch area as well.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .clickable { onIntent(BookingConfirmationIntent.OnToggleDetailsExpanded) }
            .padding(
                vertical = SpacePadding.small,
            ),
    ) {
        Text(
            text = stringResource(
                if (!state.detailsExpanded) R.string.label_show_details else R.string.label_hide_details,
            ),
            style = MaterialTheme.typography.labelLarge,
        )

        // Weighted spacer pushes the chevron to the row's end whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(CoreR.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.rotate(expandChevronRotation),
            tint = MaterialTheme.colorScheme.onBackground,
        )

        Spacer(modifier = Modifier.width(SpacePadding.XXSmall))
    }

    Spacer(modifier = Modifier.height(SpacePadding.medium))

    // The totals are composed only while detailsExpanded is true, with an animated enter and exit.
    AnimatedVisibility(visible = state.detailsExpanded) {
        TotalPriceSection(
            totalPrice = state.totalPrice,
            net = state.net,
            vat = state.vat,
            currency = state.currency,
        )
    }
}

/**
 * Picks at most one primary action. A custom additional service wins over cancellation, and if
 * neither applies nothing is drawn.
 */
@Composable
internal fun BookingButtonSection(
    state: BookingConfirmationState,
    onIntent: (BookingConfirmationIntent) -> Unit,
) {
    when {
        // Reading customAdditionalService.title below relies on this null check smart-casting
        // reservation and the service.
        state.reservation?.customAdditionalService != null -> {
            SpaceButton(
                onClick = { onIntent(BookingConfirmationIntent.OnCustomServicePressed) },
                enabled = state.isLoading.not() && state.awaitingCancellation.not(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = state.reservation.customAdditionalService.title)
            }
        }

        state.reservation?.canCancelBooking == true -> {
            SpaceButton(
                onClick = { onIntent(BookingConfirmationIntent.OnCancelBookingPressed) },
                enabled = state.isLoading.not() && state.awaitingCancellation.not(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.button_cancel_booking))
            }

            Spacer(modifier = Modifier.height(SpacePadding.medium))

            // The cancel-limit note appears only for a positive hour count. For example,
            // cancelableHours = 24 is formatted into the message, while 0 or a negative value
            // hides it and its spacer.
            if (state.reservation.cancelableHours > 0) {
                Text(
                    text = stringResource(
                        R.string.error_booking_cancel_limit,
                        state.reservation.cancelableHours,
                    ),
                )

                Spacer(modifier = Modifier.height(SpacePadding.medium))
            }
        }
    }
}

/**
 * Shows at most one dialog at a time: the first true flag, checked in the order below, wins even
 * if later flags are also set.
 */
@Composable
internal fun BookingConfirmationDialogs(
    state: BookingConfirmationState,
    onIntent: (BookingConfirmationIntent) -> Unit,
) {
    when {
        state.showingBookingCancellationDialog -> {
            AreYouSureDialog(
                onYesPressed = { onIntent(BookingConfirmationIntent.OnCancelBookingConfirmed) },
                onNoPressed = { onIntent(BookingConfirmationIntent.OnCancelBookingDismissed) },
            )
        }

        state.showingCalendarSelectionDialog -> {
            // The selected calendar id is wrapped in OnCalendarSelected, and dismissing sends a
            // separate intent, so the state owner decides what closes the dialog.
            CalendarSelectionDialog(
                calendars = state.calendarList,
                onCalendarSelected = { id ->
                    onIntent(BookingConfirmationIntent.OnCalendarSelected(id))
                },
                onDismiss = { onIntent(BookingConfirmationIntent.OnCalendarSelectionDismissed) },
            )
        }

        state.showingPermissionRationaleDialog -> {
            PermissionRationaleDialog(
                title = stringResource(R.string.NSCalendarsUsageDescription),
                text = stringResource(R.string.calendar_permission_rationale_text),
                onConfirm = {
                    onIntent(BookingConfirmationIntent.OnPermissionRationaleDialogConfirmed)
                },
                onDismiss = {
                    onIntent(BookingConfirmationIntent.OnPermissionRationaleDialogDismissed)
                },
            )
        }

        // The auto-sync confirmation and the permissions-settings dialog send the same
        // OnSettingsButtonPressed intent from their open-settings action, and differ only in the
        // intent they send on dismiss.
        state.showingAutoSyncEnabledConfirmationDialog -> {
            AutoSyncEnabledConfirmationDialog(
                onDismiss = {
                    onIntent(BookingConfirmationIntent.OnAutoSyncEnabledConfirmationDialogDismiss)
                },
                onOpenSettings = {
                    onIntent(BookingConfirmationIntent.OnSettingsButtonPressed)
                },
            )
        }

        state.showingPermissionsSettingsDialog -> {
            PermissionsSettingsDialog(
                onDismiss = {
                    onIntent(BookingConfirmationIntent.OnPermissionsSettingsDialogDismiss)
                },
                onOpenSettings = {
                    onIntent(BookingConfirmationIntent.OnSettingsButtonPressed)
                },
            )
        }
    }
}
