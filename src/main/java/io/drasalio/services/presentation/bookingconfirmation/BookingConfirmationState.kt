/*
 * Holds everything the booking confirmation screen shows as one immutable value: price breakdown,
 * the reservation, the guest access link, available calendars, and flags for loading indicators
 * and open dialogs.
 */
package io.drasalio.services.presentation.bookingconfirmation

import io.drasalio.core.domain.model.CalendarInfo
import io.drasalio.services.presentation.uiModel.ReservationViewItem
import io.drasalio.shared.common.viewmodel.VmState

/**
 * Every property has a default, so a no-argument instance means nothing loaded, no dialog shown
 * and auto sync off; nullable prices, currency, link and reservation stay null until set.
 */
data class BookingConfirmationState(
    val isLoading: Boolean = false,
    val totalPrice: Float? = null,
    val net: Float? = null,
    val vat: Float? = null,
    val currency: String? = null,
    val canShareAccessyGuestAccessUrl: Boolean = false,
    val isShareAccessyGuestAccessUrlLoading: Boolean = false,
    val accessyGuestAccessUrl: String? = null,
    val detailsExpanded: Boolean = false,
    val reservation: ReservationViewItem? = null,
    val showingBookingCancellationDialog: Boolean = false,
    val awaitingCancellation: Boolean = false,
    val calendarList: List<CalendarInfo> = emptyList(),

    val showingPermissionRationaleDialog: Boolean = false,
    val showingCalendarSelectionDialog: Boolean = false,

    val showingAutoSyncEnabledConfirmationDialog: Boolean = false,

    val showingPermissionsSettingsDialog: Boolean = false,

    val autoSyncEnabled: Boolean = false,

    ) : VmState
