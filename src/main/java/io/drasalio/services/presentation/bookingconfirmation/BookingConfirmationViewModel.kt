/*
 * Drives the booking confirmation screen. Intents from the screen come into applyIntent, which
 * either flips flags in the state through update or calls a suspend helper. Each helper runs a use
 * case, folds a Success into the state and turns an Error into an Error event. Initialization has
 * to come first: it stores the event id that key sharing needs and loads the reservation that
 * cancellation, the custom service link and calendar adds all read from state. Adding to the
 * calendar asks the screen to check permissions. A grant then either adds the event at once when
 * auto sync is on or offers writable calendars, and the pick is saved as preferred before the add.
 */
package io.drasalio.services.presentation.bookingconfirmation

import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.OpenAppSettingsUseCase
import io.drasalio.core.domain.useCase.calendar.AddEventToCalendarUseCase
import io.drasalio.core.domain.useCase.calendar.GetWritableCalendarsUseCase
import io.drasalio.core.domain.useCase.calendar.IsCalendarAutoSyncEnabledUseCase
import io.drasalio.core.domain.useCase.calendar.SetPreferredCalendarIdUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.util.GetAppIconShareableUriUseCase
import io.drasalio.services.domain.usecase.BookAmenityUseCase
import io.drasalio.services.domain.usecase.GetAccessyGuestAccessUrlUseCase
import io.drasalio.services.domain.usecase.IsAccessyOnUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.CalendarErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Starts from a default BookingConfirmationState and holds one use case per outside action. Every
 * screen change goes through update on that state, and every one-off signal, such as navigation,
 * sharing or an error, goes out through _events; both update and _events come from
 * BaseIntentViewModel.
 */
class BookingConfirmationViewModel(
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase,
    private val bookAmenityUseCase: BookAmenityUseCase,
    private val openLinkUseCase: OpenLinkUseCase,
    private val isCalendarAutoSyncEnabled: IsCalendarAutoSyncEnabledUseCase,
    private val addEventToCalendar: AddEventToCalendarUseCase,
    private val getWritableCalendars: GetWritableCalendarsUseCase,
    private val setPreferredCalendarId: SetPreferredCalendarIdUseCase,
    private val openAppSettings: OpenAppSettingsUseCase,
    private val isAccessyOn: IsAccessyOnUseCase,
    private val getAccessyGuestAccessUrlUseCase: GetAccessyGuestAccessUrlUseCase,
    private val getAppIconShareableUri: GetAppIconShareableUriUseCase,
) : BaseIntentViewModel<BookingConfirmationState, BookingConfirmationIntent, BookingConfirmationEvent>(
    BookingConfirmationState(),
) {
    /**
     * Set only by initialize and read only by shareAccessyGuestAccessUrl, which does nothing while
     * it is still null.
     */
    private var eventId: String? = null

    /**
     * Dialog visibility intents only flip a flag in place, while the rest call a helper below;
     * OnBackPressed and OnOkPressed lead to the same NavigateBack event.
     */
    override suspend fun applyIntent(intent: BookingConfirmationIntent) {
        when (intent) {
            is BookingConfirmationIntent.OnAppeared -> {
                initialize(intent.eventId, intent.net, intent.vat, intent.currency, intent.isNewBooking)
            }
            is BookingConfirmationIntent.OnBackPressed -> {
                _events.emit(
                    BookingConfirmationEvent.NavigateBack,
                )
            }
            BookingConfirmationIntent.OnToggleDetailsExpanded -> {
                update {
                    copy(detailsExpanded = !detailsExpanded)
                }
            }
            BookingConfirmationIntent.OnOkPressed -> {
                _events.emit(
                    BookingConfirmationEvent.NavigateBack,
                )
            }
            BookingConfirmationIntent.OnCustomServicePressed -> {
                customServiceButtonPressed()
            }
            BookingConfirmationIntent.OnCancelBookingPressed -> {
                update { copy(showingBookingCancellationDialog = true) }
            }
            BookingConfirmationIntent.OnCancelBookingDismissed -> {
                update { copy(showingBookingCancellationDialog = false) }
            }
            BookingConfirmationIntent.OnCancelBookingConfirmed -> {
                onCancelConfirmed()
            }
            BookingConfirmationIntent.OnAddToCalendarClicked -> {
                // Permission handling is left to the screen, which answers with
                // OnCalendarPermissionsGranted, OnCalendarPermissionsDenied or
                // ShowPermissionRationaleDialog.
                _events.emit(BookingConfirmationEvent.CheckCalendarPermissions)
            }
            BookingConfirmationIntent.OnCalendarPermissionsGranted -> {
                onCalendarPermissionsGranted()
            }
            is BookingConfirmationIntent.OnCalendarSelected -> {
                onCalendarSelected(intent.calendarId)
            }
            BookingConfirmationIntent.OnPermissionRationaleDialogConfirmed -> {
                onPermissionRationaleDialogConfirmed()
            }
            BookingConfirmationIntent.OnPermissionRationaleDialogDismissed -> {
                update { copy(showingPermissionRationaleDialog = false) }
            }
            BookingConfirmationIntent.ShowPermissionRationaleDialog -> {
                update { copy(showingPermissionRationaleDialog = true) }
            }
            BookingConfirmationIntent.OnAutoSyncEnabledConfirmationDialogDismiss -> {
                update { copy(showingAutoSyncEnabledConfirmationDialog = false) }
            }
            BookingConfirmationIntent.OnSettingsButtonPressed -> {
                onOpenAppSettings()
            }
            BookingConfirmationIntent.OnPermissionsSettingsDialogDismiss -> {
                update {
                    copy(showingPermissionsSettingsDialog = false)
                }
            }
            BookingConfirmationIntent.OnCalendarPermissionsDenied -> {
                update {
                    // A denial shows the dialog whose settings button arrives here as
                    // OnSettingsButtonPressed.
                    copy(showingPermissionsSettingsDialog = true)
                }
            }
            BookingConfirmationIntent.OnCalendarSelectionDismissed -> {
                update {
                    copy(
                        showingCalendarSelectionDialog = false,
                    )
                }
            }
            BookingConfirmationIntent.OnShareAKeyPressed -> {
                shareAccessyGuestAccessUrl()
            }
        }
    }

    /**
     * Sends screen analytics with the event id, loads the reservation, then runs the auto calendar
     * add and the Accessy share check side by side before settling the prices. isLoading stays
     * true over all of these steps. coroutineScope returns only after every async child has
     * finished, and a failure in one child cancels the others.
     */
    internal suspend fun initialize(eventId: String, net: Float, vat: Float, currency: String?, isNewBooking: Boolean) {
        this.eventId = eventId
        coroutineScope {
            sendScreenAnalytics(
                SendScreenAnalyticsUseCase.Params(
                    screen = ScreenAnalytics.BOOKING_CONFIRMATION,
                    bundle = listOf(
                        AnalyticsParam.ITEM_ID to eventId,
                    ),
                ),
            )
            update { copy(isLoading = true) }
            // The block is built from this view model and the event id, and it is awaited right
            // away, so this step runs in sequence despite using async.
            val reservationDeferred = async(
                block = BookingConfirmationViewModelInitializeGetReservationDeferredClosure2x1(
                    this@BookingConfirmationViewModel,
                    eventId,
                ),
            )
            // The auto add reads the reservation, so it starts once the reservation has loaded.
            reservationDeferred.await()
            val addToCalendarDeferred = async(
                block = BookingConfirmationViewModelInitializeAddToCalendarIfNeededDeferredClosure2x1(
                    this@BookingConfirmationViewModel,
                    isNewBooking,
                ),
            )
            // Built only from this view model; it runs alongside the calendar add.
            val checkCanShareDeferred = async(
                block = BookingConfirmationViewModelInitializeCheckCanShareAccessyUrlDeferredClosure2x1(
                    this@BookingConfirmationViewModel,
                ),
            )

            // The calendar add and the share check run concurrently inside coroutineScope; awaiting
            // both before clearing showProgress keeps the spinner up until the slower one finishes,
            // and the price fallback below reads the reservation only after it has loaded.
            addToCalendarDeferred.await()
            checkCanShareDeferred.await()

            update { copy(isLoading = false) }

            // A net of -1 means no price was passed in; take the prices from the loaded reservation.
            if (net == -1f) {
                // If the reservation failed to load, totalPrice, net, vat and currency all end up
                // null.
                update {
                    copy(
                        totalPrice = state.value.reservation?.totalPrice,
                        net = state.value.reservation?.net,
                        vat = state.value.reservation?.vat,
                        currency = state.value.reservation?.currency,
                    )
                }
            } else {
                // Example: net 100 and vat 25 give totalPrice 125, with the passed currency, which
                // may be null.
                update {
                    copy(
                        totalPrice = net + vat,
                        net = net,
                        vat = vat,
                        currency = currency,
                    )
                }
            }
        }
    }

    /**
     * On Error this only emits an event and leaves reservation as it was, so on a first load the
     * later steps that need it see null.
     */
    internal suspend fun getReservation(eventId: String) {
        bookAmenityUseCase.getReservation(eventId).let { result ->
            if (result is Result.Success) {
                update { copy(reservation = result.data) }
            }
            if (result is Result.Error) {
                _events.emit(BookingConfirmationEvent.Error(result.error))
            }
        }
    }

    internal suspend fun addToCalendarIfNeeded(isNewBooking: Boolean) {
        // A failed or null check counts as auto sync off.
        val autoSyncEnabled = isCalendarAutoSyncEnabled().getOrNull() == true
        // Only a new booking is added automatically; an existing booking is never added here.
        if (autoSyncEnabled && isNewBooking) {
            addEventToCalendar()
        }
        // Stored whatever the add returned; later this flag decides whether a permission grant
        // adds the event at once or asks for a calendar first.
        update { copy(autoSyncEnabled = autoSyncEnabled) }
    }

    /**
     * On Error, canShareAccessyGuestAccessUrl keeps whatever value it had before.
     */
    internal suspend fun checkCanShareAccessyUrl() {
        isAccessyOn().let { result ->
            if (result is Result.Success) {
                update {
                    copy(canShareAccessyGuestAccessUrl = result.data)
                }
            }
            if (result is Result.Error) {
                _events.emit(BookingConfirmationEvent.Error(result.error))
            }
        }
    }

    internal suspend fun customServiceButtonPressed() {
        // Does nothing when the reservation or its custom service is null.
        state.value.reservation?.customAdditionalService?.let { openLinkUseCase(it.url) }
    }

    /**
     * Closes the dialog and marks the cancellation as in progress before the call. The flag is
     * cleared afterwards on success, on error, and when no reservation is loaded and no call is
     * made.
     */
    private suspend fun onCancelConfirmed() {
        update {
            copy(
                showingBookingCancellationDialog = false,
                awaitingCancellation = true,
            )
        }
        state.value.reservation?.let {
            bookAmenityUseCase.cancelBooking(it.id).let { result ->
                if (result is Result.Success) {
                    _events.emit(BookingConfirmationEvent.ConfirmCancelAndGoBack)
                }
                if (result is Result.Error) {
                    _events.emit(BookingConfirmationEvent.Error(result.error))
                }
            }
        }
        update { copy(awaitingCancellation = false) }
    }

    internal suspend fun onPermissionRationaleDialogConfirmed() {
        update {
            copy(showingPermissionRationaleDialog = false)
        }
        // The screen makes the actual request and answers with a grant or denial intent.
        _events.emit(BookingConfirmationEvent.RequestCalendarPermissions)
    }

    /**
     * With auto sync off, the user picks a calendar first. With it on, the event is added straight
     * away; the add's Boolean result is not used here, and only the Error event it may emit
     * reaches the screen.
     */
    internal suspend fun onCalendarPermissionsGranted() {
        if (!state.value.autoSyncEnabled) {
            fetchCalendarsForSelection()
        } else {
            addEventToCalendar()
        }
    }

    /**
     * The choice is saved before the add and its result is not checked. A successful add turns
     * autoSyncEnabled on and shows the confirmation; a failed one sets both to false, so the next
     * grant asks for a calendar again.
     */
    private suspend fun onCalendarSelected(calendarId: Long) {
        setPreferredCalendarId(SetPreferredCalendarIdUseCase.Params(calendarId))

        val addSuccessfully = addEventToCalendar()

        update {
            copy(
                showingCalendarSelectionDialog = false,
                showingAutoSyncEnabledConfirmationDialog = addSuccessfully,
                autoSyncEnabled = addSuccessfully,
            )
        }
    }

    /**
     * An empty list is reported as NoCalendarFoundOnDevice instead of showing an empty dialog.
     * isLoading is cleared on the success and error paths but left unchanged for the empty list.
     */
    private suspend fun fetchCalendarsForSelection() {
        getWritableCalendars().let { result ->
            if (result is Result.Success) {
                if (result.data.isEmpty()) {
                    _events.emit(BookingConfirmationEvent.Error(CalendarErrorResult.NoCalendarFoundOnDevice))
                } else {
                    update {
                        copy(
                            isLoading = false,
                            calendarList = result.data,
                            showingCalendarSelectionDialog = true,
                        )
                    }
                }
            }
            if (result is Result.Error) {
                _events.emit(BookingConfirmationEvent.Error(result.error))
                update {
                    copy(
                        isLoading = false,
                    )
                }
            }
        }
    }

    /**
     * Returns true only when the use case succeeds. With no reservation it returns false without
     * any event; with a missing start or end it emits MissingRequiredFields. Start and end are
     * sent as epoch milliseconds.
     */
    private suspend fun addEventToCalendar(): Boolean {
        val reservation = state.value.reservation ?: return false
        val start = reservation.bookingStart?.toEpochMilliseconds()
        val end = reservation.bookingEnd?.toEpochMilliseconds()
        val title = reservation.amenityTitle
        if (start == null || end == null) {
            _events.emit(
                BookingConfirmationEvent.Error(
                    CalendarErrorResult.MissingRequiredFields,
                ),
            )
            return false
        }

        // This resolves to the use case's invoke, not back to this method, because only invoke
        // takes a Params argument.
        addEventToCalendar(AddEventToCalendarUseCase.Params(start, end, title)).let { result ->
            if (result is Result.Success) {
                return true
            }
            if (result is Result.Error) {
                _events.emit(BookingConfirmationEvent.Error(result.error))
            }
        }
        return false
    }

    /**
     * The confirmation dialog is closed whether or not opening the settings succeeded.
     */
    private suspend fun onOpenAppSettings() {
        openAppSettings.invoke().let { result ->
            if (result is Result.Error) {
                _events.emit(BookingConfirmationEvent.Error(result.error))
            }
        }
        update {
            copy(showingAutoSyncEnabledConfirmationDialog = false)
        }
    }

    /**
     * Returns without any event before initialize or while sharing is off. A fetched URL is kept
     * in state, so later presses share it again without another request; the loading flag is
     * cleared on both outcomes.
     */
    private suspend fun shareAccessyGuestAccessUrl() {
        // The local copy keeps the same id across the suspend calls below even if the field
        // changes.
        val eventId = this@BookingConfirmationViewModel.eventId ?: return

        if (!state.value.canShareAccessyGuestAccessUrl) return

        val currentUrl = state.value.accessyGuestAccessUrl

        if (currentUrl != null) {
            emitShareKeyEvent(currentUrl)
            return
        }

        update {
            copy(isShareAccessyGuestAccessUrlLoading = true)
        }

        getAccessyGuestAccessUrlUseCase(
            GetAccessyGuestAccessUrlUseCase.Params(eventId),
        ).let { result ->
            if (result is Result.Success) {
                val url = result.data
                update {
                    copy(
                        accessyGuestAccessUrl = url,
                        isShareAccessyGuestAccessUrlLoading = false,
                    )
                }
                emitShareKeyEvent(url)
            }

            if (result is Result.Error) {
                update {
                    copy(isShareAccessyGuestAccessUrlLoading = false)
                }
                _events.emit(BookingConfirmationEvent.Error(result.error))
            }
        }
    }

    /**
     * appIconUri is null when the icon URI cannot be obtained, and the share event is still
     * emitted.
     */
    private suspend fun BookingConfirmationViewModel.emitShareKeyEvent(accessyGuestAccessUrl: String) {
        _events.emit(
            BookingConfirmationEvent.ShareAKey(
                keyUrl = accessyGuestAccessUrl,
                appIconUri = getAppIconShareableUri().getOrNull(),
            ),
        )
    }
}
