/*
 * Declares the events the booking confirmation screen sends, as one interface extending VmIntent.
 * Only OnAppeared and OnCalendarSelected carry data; every other event is a parameterless data
 * object. The interface is not sealed, so a when over these events cannot be exhaustive and needs
 * an else branch.
 */
package io.drasalio.services.presentation.bookingconfirmation

import io.drasalio.shared.common.viewmodel.VmIntent

interface BookingConfirmationIntent : VmIntent {
    /**
     * Carries everything the screen receives at start: the event id, net and VAT amounts as Float,
     * their currency code, and whether the booking is new.
     */
    data class OnAppeared(
        val eventId: String,
        val net: Float,
        val vat: Float,
        val currency: String,
        val isNewBooking: Boolean
    ) : BookingConfirmationIntent

    data object OnOkPressed : BookingConfirmationIntent
    data object OnToggleDetailsExpanded : BookingConfirmationIntent
    data object OnAddToCalendarClicked : BookingConfirmationIntent
    data object ShowPermissionRationaleDialog : BookingConfirmationIntent
    data object OnPermissionRationaleDialogConfirmed : BookingConfirmationIntent
    data object OnPermissionRationaleDialogDismissed : BookingConfirmationIntent
    data object OnSettingsButtonPressed : BookingConfirmationIntent
    /**
     * The permission outcome comes as two separate objects rather than one class holding a
     * boolean.
     */
    data object OnCalendarPermissionsGranted : BookingConfirmationIntent
    data object OnCalendarPermissionsDenied : BookingConfirmationIntent
    /**
     * Closing the picker without a choice is sent as OnCalendarSelectionDismissed, not as a
     * special id.
     */
    data class OnCalendarSelected(val calendarId: Long) : BookingConfirmationIntent
    data object OnCalendarSelectionDismissed : BookingConfirmationIntent
    data object OnPermissionsSettingsDialogDismiss : BookingConfirmationIntent
    data object OnBackPressed : BookingConfirmationIntent
    data object OnCancelBookingPressed : BookingConfirmationIntent
    data object OnCancelBookingDismissed : BookingConfirmationIntent
    data object OnCancelBookingConfirmed : BookingConfirmationIntent
    data object OnAutoSyncEnabledConfirmationDialogDismiss : BookingConfirmationIntent
    data object OnCustomServicePressed : BookingConfirmationIntent
    data object OnShareAKeyPressed : BookingConfirmationIntent
}
