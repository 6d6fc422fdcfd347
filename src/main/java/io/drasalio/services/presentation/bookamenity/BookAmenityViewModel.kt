/*
 * Drives a screen for booking one amenity: it loads the amenity and its availability, keeps the
 * selected start and end in state, and turns a press of the book button into a booking request or
 * an error event. Intents arrive through applyIntent, and each handler either changes the
 * immutable state through update or emits a one-off event. OnAppeared must come first, because it
 * sets amenityId, the default times and the space time zone, and it loads availability into
 * availableTimes and timelines. The booking paths later read all of these. Calendar and time-slot
 * amenities follow separate load and booking paths, and external amenities only open a link.
 */
package io.drasalio.services.presentation.bookamenity

import io.drasalio.android.services.R
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.errors.ServicesErrorResult
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCase
import io.drasalio.core.extensions.minus
import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.plus
import io.drasalio.core.extensions.toFormattedDateWithoutYear
import io.drasalio.core.extensions.toIsoDateString
import io.drasalio.core.resources.AppResources
import io.drasalio.services.data.model.AmenityType
import io.drasalio.services.data.model.BookingType
import io.drasalio.services.data.model.LocalAvailableTime
import io.drasalio.services.data.model.ProcessorType
import io.drasalio.services.data.model.Schedule
import io.drasalio.services.data.model.getStringValue
import io.drasalio.services.data.model.toDateTimeRanges
import io.drasalio.services.domain.usecase.BookAmenityUseCase
import io.drasalio.services.domain.usecase.GetAmenitiesUseCase
import io.drasalio.services.domain.usecase.IsAmenityBookingWithinOpeningHoursUseCase
import io.drasalio.services.util.AmenityAvailableTimeConverter
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * State starts as the default BookAmenityState. Every handler reads the current value through
 * state.value, and every change is a copy through update.
 */
class BookAmenityViewModel(
    private val resources: AppResources,
    private val clock: Clock,
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase,
    private val getAmenities: GetAmenitiesUseCase,
    private val bookAmenity: BookAmenityUseCase,
    private val getCurrentSpaceTimeZone: GetCurrentSpaceTimeZoneUseCase,
    private val openLink: OpenLinkUseCase,
    private val isAmenityBookingWithinOpeningHoursUseCase: IsAmenityBookingWithinOpeningHoursUseCase,
    internal val amenityAvailableTimeConverter: AmenityAvailableTimeConverter
) : BaseIntentViewModel<BookAmenityState, BookAmenityIntent, BookAmenityEvent>(
    BookAmenityState()
) {

    /**
     * Set only by initialize. Any path that reads it before OnAppeared throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var amenityId: String
    /**
     * Read by the timeline converter after each availability load and by bookTimeSlotAmenity to
     * check that the chosen slot is free; it stays empty until a load succeeds.
     */
    internal var availableTimes: List<LocalAvailableTime> = emptyList()

    /**
     * Maps each intent to one handler. Button presses only raise a showing flag, and the
     * picked-value intents also clear that flag inside their update functions.
     */
    protected override suspend fun applyIntent(intent: BookAmenityIntent) {
        when (intent) {
            is BookAmenityIntent.OnAppeared -> initialize(intent.amenityId, intent.preselectedStartTime)
            BookAmenityIntent.OnBackPressed -> _events.emit(BookAmenityEvent.NavigateBack)
            BookAmenityIntent.OnEndDateButtonPressed -> update { copy(showingEndDatePicker = true) }
            BookAmenityIntent.OnEndTimeButtonPressed -> update { copy(showingEndTimePicker = true) }
            BookAmenityIntent.OnStartDateButtonPressed -> update { copy(showingStartDatePicker = true) }
            BookAmenityIntent.OnStartTimeButtonPressed -> update { copy(showingStartTimePicker = true) }
            is BookAmenityIntent.OnStartDatePicked -> updateStartDate(intent.date)
            is BookAmenityIntent.OnStartTimePicked -> updateStartTime(intent.time)
            is BookAmenityIntent.OnEndDatePicked -> updateEndDate(intent.date)
            is BookAmenityIntent.OnEndTimePicked -> updateEndTime(intent.time)
            // Clears the four picker flags and the additional-services flag; the timeslot sheet is
            // not touched here and has its own dismiss intent.
            BookAmenityIntent.OnDialogDismiss -> dismissDialogs()
            BookAmenityIntent.OnAdditionalServicesPressed -> update { copy(showingAdditionalServicesDialog = true) }
            is BookAmenityIntent.OnAdditionalServicesTextSaved -> additionalServicesTextChanged(intent.text)
            BookAmenityIntent.OnTimeslotsButtonPressed -> update { copy(showingTimeslotSelection = true) }
            BookAmenityIntent.OnTimeslotsSheetDismiss -> update { copy(showingTimeslotSelection = false) }
            is BookAmenityIntent.OnTimeslotSelected -> update { copy(selectedTimeslot = intent.timeslot, showingTimeslotSelection = false) }
            // Validation and the booking request run inline here, so the call suspends until the
            // booking result has been emitted.
            BookAmenityIntent.OnBookPressed -> onBookAmenity()
        }
    }

    /**
     * Sends the screen analytics with the amenity id, then sets up times, time zone and
     * availability in an order that later steps rely on.
     */
    private suspend fun initialize(amenityId: String, preselectedStartTime: Long) {
        sendScreenAnalytics(
            SendScreenAnalyticsUseCase.Params(
                screen = ScreenAnalytics.AMENITY_DETAIL,
                bundle = listOf(
                    AnalyticsParam.ITEM_ID to amenityId
                )
            )
        )
        // Must be set before loadAmenity, which reads it for the request and again when
        // availability arrives.
        this.amenityId = amenityId
        // Runs before loading so that handleStartTimeValues can round and shift this start once
        // the unit time is known.
        setInitialTimes(preselectedStartTime)
        update { copy(isLoading = true) }
        // Runs before loadAmenity because the timeline converter and the time-slot check read
        // spaceTimeZone; on failure the default zone from the state stays in use.
        setupTimeZone()
        loadAmenity()
        update { copy(isLoading = false) }
    }

    /**
     * A value of -1 means no preselection, so the state's default start is kept. In either case
     * the end becomes start plus the current timeframe; for example, a 10:00 start with a
     * 30-minute timeframe gives a 10:30 end.
     */
    private fun setInitialTimes(preselectedStartTime: Long) {
        if (preselectedStartTime != -1L) {
            // The epoch milliseconds are read in the device's default zone, not in spaceTimeZone.
            val localDateTime = Instant.fromEpochMilliseconds(preselectedStartTime).toLocalDateTime(TimeZone.currentSystemDefault())
            update { copy(selectedStartDateTime = localDateTime) }
        }
        // isLoading is cleared here, but initialize sets it back to true right after this returns.
        update {
            copy(
                isLoading = false,
                selectedEndDateTime = selectedStartDateTime.plus(state.value.timeframe.minutes)
            )
        }
    }

    /**
     * An error only emits an event; it does not stop initialize from going on to load the amenity.
     */
    private suspend fun setupTimeZone() {
        getCurrentSpaceTimeZone().let {
            if (it is Result.Success) {
                val zone = it.data
                update { copy(spaceTimeZone = zone) }
            }
            if (it is Result.Error) {
                _events.emit(BookAmenityEvent.Error(it.error))
            }
        }
    }

    /**
     * On success the amenity and its summary fields go into state first, and then availability is
     * fetched by type. A null amenity type is not checked for, and types other than CALENDAR and
     * TIME_SLOT load no availability.
     */
    private suspend fun loadAmenity() {
        getAmenities.getAmenityById(amenityId).let {
            if (it is Result.Success) {
                val amenity = it.data
                // A missing or blank opening-hours string falls back to the closed title text.
                update {
                    copy(
                        amenity = amenity,
                        openingHoursString = amenity.openingHours?.getStringValue().orEmpty()
                            .ifBlank { resources.getString(R.string.title_closed) },
                        capacity = amenity.capacity
                    )
                }

                when (amenity.type) {
                    AmenityType.CALENDAR -> {
                        getCalendarAvailability(
                            amenity.availabilityId,
                            amenity.openingHours
                        )
                    }

                    // The time-slot path passes 30 as its unit time and 0 as its maximum booking
                    // period instead of reading them from a reservation, as the calendar path
                    // does.
                    AmenityType.TIME_SLOT -> {
                        val timeSlots = amenity.availabilityTimeSlots
                        // When the amenity has no time-slot settings nothing more is loaded, so
                        // timelines and availableTimes keep their previous values.
                        if (timeSlots != null) {
                            getTimeSlotAvailability(
                                amenity.id,
                                amenity.openingHours,
                                timeSlots.daysInAdvance,
                                30,
                                0,
                                timeSlots.cancellationPeriodHours
                            )
                        }
                    }

                    else -> {}
                }
            }
            if (it is Result.Error) {
                _events.emit(BookAmenityEvent.Error(it.error))
            }
        }
    }

    /**
     * Loads reservation settings, copies them into state, snaps the selected times to the first
     * open unit, and then builds the long-view timelines from availableTimes.
     */
    private suspend fun getCalendarAvailability(availabilityId: String, openingHours: Schedule?) {
        getAmenities.getCalendarAvailability(availabilityId).let {
            if (it is Result.Success) {
                val reservation = it.data
                // The block runs on Dispatchers.Default, and this call suspends until it
                // completes, so every step below runs after it.
                withContext(Dispatchers.Default, BookAmenityViewModelGetCalendarAvailabilityClosure2x1(this, reservation))
                // The labels join a number with a localized word; a cancellation period of 24
                // gives "24 " followed by the hours text.
                val advancedBookingDays = reservation.settings.bookingSettings.advancedBookingDays
                update {
                    copy(
                        cancellation = reservation.settings.bookingSettings.cancellationPeriodHours.toString() + " " + resources.getString(R.string.title_hours),
                        maxDays = reservation.settings.bookingSettings.advancedBookingDays.toString() + " " + resources.getString(R.string.title_days),
                        daysAdvance = advancedBookingDays,
                        timeframe = reservation.settings.unitTimeMinutes,
                        maxMinutesBooking = reservation.settings.maxBookingPeriodMinutes
                    )
                }
                // timeframe is stored before handleStartTimeValues runs because
                // validateStartIsBeforeEnd, reached through the update functions, uses it to push
                // the end forward.
                val unitTimeMinutes = reservation.settings.unitTimeMinutes

                handleStartTimeValues(unitTimeMinutes, openingHours)

                // Reads availableTimes only after the withContext block above has finished,
                // together with the time zone set during initialize.
                val converted = amenityAvailableTimeConverter.convertToTimeLineViewItems(
                    availableTimeList = availableTimes,
                    schedule = openingHours,
                    amenityId = amenityId,
                    unitTimeMinutes = unitTimeMinutes,
                    advancedBookingDays = reservation.settings.bookingSettings.advancedBookingDays,
                    timeZone = state.value.spaceTimeZone,
                    isLongView = true
                )

                update {
                    copy(
                        timelines = converted
                    )
                }
                // Run again here because timelines changed after the earlier calls inside
                // handleStartTimeValues, which searched the old list.
                scrollToAvailability()
            }

            // Errors leave timelines and the selected times unchanged.
            if (it is Result.Error) {
                _events.emit(BookAmenityEvent.Error(it.error))
            }
        }
    }

    /**
     * Does the same work as getCalendarAvailability, but the settings come from the caller's
     * arguments instead of a reservation.
     */
    private suspend fun getTimeSlotAvailability(amenityId: String, openingHours: Schedule?, advancedBookingDays: Int, unitTimeMinutes: Int, maxBookingPeriodMinutes: Int, cancellationPeriodHours: Int) {
        getAmenities.getTimeSlotAvailabilities(amenityId).let {
            if (it is Result.Success) {
                // The call suspends until the block finishes on Dispatchers.Default, so the code
                // below runs after it.
                withContext(Dispatchers.Default, BookAmenityViewModelGetTimeSlotAvailabilityClosure2x1(this, it.data))

                update {
                    copy(
                        cancellation = cancellationPeriodHours.toString() + " " + resources.getString(R.string.title_hours),
                        maxDays = advancedBookingDays.toString() + " " + resources.getString(R.string.title_days),
                        daysAdvance = advancedBookingDays,
                        timeframe = unitTimeMinutes,
                        maxMinutesBooking = maxBookingPeriodMinutes
                    )
                }

                // Must come after the update above so that timeframe already holds
                // unitTimeMinutes.
                handleStartTimeValues(unitTimeMinutes, openingHours)

                val converted = amenityAvailableTimeConverter.convertToTimeLineViewItems(
                    availableTimeList = availableTimes,
                    schedule = openingHours,
                    amenityId = amenityId,
                    unitTimeMinutes = unitTimeMinutes,
                    advancedBookingDays = advancedBookingDays,
                    timeZone = state.value.spaceTimeZone,
                    isLongView = true
                )

                update {
                    copy(
                        timelines = converted
                    )
                }
                // Repeated after timelines is replaced, because earlier scroll calls used the
                // previous list.
                scrollToAvailability()
            }

            if (it is Result.Error) {
                _events.emit(BookAmenityEvent.Error(it.error))
            }
        }
    }

    /**
     * Keeps the time of day and replaces only the date. Then it repairs the end, recomputes the
     * scroll target and refreshes the next-day flags.
     */
    private fun updateStartDate(date: LocalDate) {
        val newStart = LocalDateTime(date, state.value.selectedStartDateTime.time)
        update { copy(selectedStartDateTime = newStart, showingStartDatePicker = false) }
        // Each update function runs this check, so the end is never left at or before the start.
        validateStartIsBeforeEnd()
        scrollToAvailability()
        checkForNextDay()
    }

    /**
     * Replaces the time and keeps the date; the next-day flags are not touched because the date
     * does not change.
     */
    private fun updateStartTime(time: LocalTime) {
        val newStart = LocalDateTime(state.value.selectedStartDateTime.date, time)
        update { copy(selectedStartDateTime = newStart, showingStartTimePicker = false) }
        validateStartIsBeforeEnd()
        scrollToAvailability()
    }

    /**
     * Replaces the end date and keeps the end time; a new end that is not after the start gets
     * pushed to start plus timeframe.
     */
    private fun updateEndDate(date: LocalDate) {
        val newEnd = LocalDateTime(date, state.value.selectedEndDateTime.time)
        update { copy(selectedEndDateTime = newEnd, showingEndDatePicker = false) }
        validateStartIsBeforeEnd()
        checkForNextDay()
    }

    /**
     * When the picked end time is not after the start, the check below overwrites it with start
     * plus timeframe.
     */
    private fun updateEndTime(time: LocalTime) {
        val newEnd = LocalDateTime(state.value.selectedEndDateTime.date, time)
        update { copy(selectedEndDateTime = newEnd, showingEndTimePicker = false) }
        validateStartIsBeforeEnd()
    }

    /**
     * For a start of 10:00, an end of 09:45 and a timeframe of 30, the end becomes 10:30; an equal
     * start and end are treated the same way.
     */
    private fun validateStartIsBeforeEnd() {
        if (state.value.selectedStartDateTime >= state.value.selectedEndDateTime) {
            val newEnd = state.value.selectedStartDateTime.plus(state.value.timeframe.minutes)
            update { copy(selectedEndDateTime = newEnd) }
        }
    }

    /**
     * Hides every picker and the additional-services dialog in one state change.
     */
    private fun dismissDialogs() {
        update { copy(showingStartDatePicker = false, showingStartTimePicker = false, showingEndDatePicker = false, showingEndTimePicker = false, showingAdditionalServicesDialog = false) }
    }

    /**
     * The start is rounded down to a unit boundary and moved one unit later. It then steps forward
     * one unit at a time until a unit fits the opening hours or a week has passed, and the result
     * sets both start and end. A unitTimeMinutes of 0 makes mod throw an ArithmeticException.
     */
    private suspend fun handleStartTimeValues(unitTimeMinutes: Int, openingHours: Schedule?) {
        val minutes = state.value.selectedStartDateTime.minute
        // Round the start down to the last full unit of time
        val lessThanQuarter = state.value.selectedStartDateTime.minute.mod(unitTimeMinutes)
        // With a 10:37 start and a 15-minute unit, 37 mod 15 is 7, so newDate is 10:30.
        val selectedStart = state.value.selectedStartDateTime
        val newDate = LocalDateTime(
            selectedStart.date,
            LocalTime(selectedStart.hour, minutes - lessThanQuarter)
        )

        // The search starts one unit after the rounded time, at 10:45 in that example.
        var data = newDate.plus(unitTimeMinutes.minutes)

        // The limit is taken from the first candidate, so the search covers 10:45 through 10:45
        // seven days later.
        val oneWeek = 7.days
        val limit = data.plus(oneWeek)

        var withinOpeningHours = false
        // Get the start for the first time in available time.
        val ranges = openingHours?.toDateTimeRanges()
            ?.takeIf { it.values.any { range -> range.isNotEmpty() } }
        // Null opening hours, or hours with every day empty, skip the search, and the first
        // candidate is used as it is.
        if (ranges != null) {
            // limit search to 7 days
            while (data <= limit) {
                // Each check covers exactly one unit, from data to data plus unitTimeMinutes.
                val newEnd = data.plus(unitTimeMinutes.minutes)

                // An error or null result counts as outside the opening hours, so the search moves
                // on.
                withinOpeningHours = isAmenityBookingWithinOpeningHoursUseCase(
                    IsAmenityBookingWithinOpeningHoursUseCase.Params(
                        from = data,
                        to = newEnd,
                        schedule = ranges
                    )
                ).getOrNull() == true

                // When no unit fits, data leaves the loop one unit past the limit; with a
                // 15-minute unit that is after 673 checks.
                if (withinOpeningHours) {
                    break
                }

                // If we dont have availability, we keep on checking until the limit of 7 days

                data = newEnd
            }
        }

        // The end is always exactly one unit after the chosen start.
        val end = data.plus(unitTimeMinutes.minutes)

        // Start is set before end, so each validation sees the new start, and the end time is
        // applied last so that it wins over any automatic push.
        updateStartDate(data.date)
        updateStartTime(data.time)
        updateEndDate(end.date)
        updateEndTime(end.time)
    }

    /**
     * Each flag is true when its date differs from today's date in the space time zone, read from
     * the injected clock.
     */
    private fun checkForNextDay() {
        val date = clock.now().toLocalDateTime(state.value.spaceTimeZone).date
        update { copy(checkForNextDayStart = selectedStartDateTime.date != date, checkForNextDayEnd = selectedEndDateTime.date != date) }
    }

    /**
     * Finds the first timeline whose time text contains the start date formatted without a year;
     * when there is no match the target is cleared to null instead of storing -1.
     */
    private fun scrollToAvailability() {
        val index = state.value.timelines.indexOfFirst { state.value.selectedStartDateTime.date.toFormattedDateWithoutYear() in it.time }
        update { copy(scrollToAvailability = if (index != -1) index else null) }
    }

    /**
     * Saves the text and closes its dialog in the same update.
     */
    private fun additionalServicesTextChanged(text: String) {
        update { copy(additionalServicesInput = text, showingAdditionalServicesDialog = false) }
    }

    /**
     * Does nothing when no amenity is loaded yet.
     */
    private suspend fun onBookAmenity() {
        val amenity = state.value.amenity ?: return
        // Internal amenities book by type; any type other than TIME_SLOT or CALENDAR does nothing.
        if (amenity.processorType != ProcessorType.EXTERNAL) {
            if (amenity.type == AmenityType.TIME_SLOT) {
                bookTimeSlotAmenity()
            } else if (amenity.type == AmenityType.CALENDAR) {
                bookCalendarAmenity()
            }
        } else {
            val link = amenity.externalUrl

            // A non-null result from openLink counts as success. A missing URL or a null result
            // emits UnknownError instead.
            if (link != null && openLink.invoke(link) != null) {
                return
            } else {
                _events.emit(BookAmenityEvent.Error(SpaceErrorResult.UnknownError))
            }
        }
    }

    /**
     * Rejects a booking longer than maxMinutesBooking or one that starts past the advance window.
     * It checks the opening hours when a schedule exists, and then sends the local start and end
     * as ISO strings.
     */
    private suspend fun bookCalendarAmenity() {
        val value = state.value
        val startTime = value.selectedStartDateTime
        val endTime = value.selectedEndDateTime
        // This is true when the booking is longer than the maximum. With a 120-minute maximum,
        // 10:00 to 12:30 gives 10:30, which is after 10:00, so the booking is rejected.
        if (endTime
            .minus(value.maxMinutesBooking.minutes) > startTime
        ) {
            _events.emit(
                BookAmenityEvent.Error(
                    ServicesErrorResult.BookingReservationTooLong(
                        value.maxMinutesBooking
                    )
                )
            )
        } else if (startTime >= LocalDateTime.now().plus(value.daysAdvance.days)) {
            // The limit is reported in hours, so a 14-day window gives 336.
            _events.emit(
                BookAmenityEvent.Error(
                    ServicesErrorResult.BookingReservationDaysInAdvanceLimitReached(
                        value.daysAdvance * 24
                    )
                )
            )
        } else {
            // Without opening hours, or when the check returns null, the booking goes ahead.
            val amenity = state.value.amenity
            if (amenity != null) {
                val scheduleTime = amenity.openingHours?.toDateTimeRanges()
                if (scheduleTime != null) {
                    val withinOpeningHours = isAmenityBookingWithinOpeningHoursUseCase(
                        IsAmenityBookingWithinOpeningHoursUseCase.Params(
                            startTime,
                            endTime,
                            scheduleTime
                        )
                    ).getOrNull()
                    if (withinOpeningHours == false) {
                        _events.emit(BookAmenityEvent.Error(ServicesErrorResult.BookingReservationOutsideOpeningHours))
                        return
                    }
                }
            }
            // Book calendar Amenity
            update { copy(bookingInProgress = true) }
            // value is the snapshot taken at entry. A missing vendor is sent as an empty string.
            val vendorId = value.amenity?.vendorId
            bookAmenity.bookAmenity(
                amenityId = amenityId,
                vendorId = vendorId.orEmpty(),
                count = null,
                dateStart = startTime.toIsoDateString(),
                dateEnd = endTime.toIsoDateString(),
                additionalServicesText = value.additionalServicesInput,
                type = BookingType.CALENDAR
            ).let {
                // When the totals are missing, the event carries -1 for the price values and an
                // empty currency code.
                when (it) {
                    is Result.Success -> _events.emit(BookAmenityEvent.BookedOk(it.data, state.value.totalNetPrice ?: -1f, state.value.totalVat ?: -1f, state.value.currencyCode ?: ""))
                    is Result.Error -> _events.emit(BookAmenityEvent.Error(it.error))
                }
            }
            // Runs after both the success and the error event; the early rejections above never
            // set the flag.
            update { copy(bookingInProgress = false) }
        }
    }

    /**
     * Time-slot bookings use the start date with the chosen slot's times. They must pass the
     * advance window, the opening hours, and containment within one available time, in that order,
     * before the request is sent.
     */
    private suspend fun bookTimeSlotAmenity() {
        val value = state.value
        val selectedTimeslot = value.selectedTimeslot
        // A slot must be chosen first; without one, nothing else is checked.
        if (selectedTimeslot == null) {
            _events.emit(BookAmenityEvent.Error(ServicesErrorResult.BookingReservationTimeslotNotSelected))
            return
        }

        // Both ends use the start date, so a slot that ends at or before its start time gives an
        // end at or before its start.
        val selectedStart = value.selectedStartDateTime.date.atTime(selectedTimeslot.start)
        val selectedEnd = value.selectedStartDateTime.date.atTime(selectedTimeslot.end)

        // This is compared against the device's local time, not the injected clock, and is
        // reported in hours.
        if (selectedStart >= LocalDateTime.now()
            .plus(value.daysAdvance.days)
        ) {
            _events.emit(
                BookAmenityEvent.Error(
                    ServicesErrorResult.BookingReservationDaysInAdvanceLimitReached(
                        value.daysAdvance * 24
                    )
                )
            )
            return
        }

        // As in the calendar path, the opening-hours check blocks the booking only when the use
        // case returns false.
        val amenity = state.value.amenity
        if (amenity != null) {
            val scheduleTime = amenity.openingHours?.toDateTimeRanges()
            if (scheduleTime != null) {
                val withinOpeningHours = isAmenityBookingWithinOpeningHoursUseCase(
                    IsAmenityBookingWithinOpeningHoursUseCase.Params(
                        selectedStart,
                        selectedEnd,
                        scheduleTime
                    )
                ).getOrNull()
                if (withinOpeningHours == false) {
                    _events.emit(BookAmenityEvent.Error(ServicesErrorResult.BookingReservationOutsideOpeningHours))
                    return
                }
            }
        }

        // The selected slot must lie completely inside one of the available times
        val available = availableTimes.any {
            // All four values are turned into instants in the space time zone before comparing,
            // and a slot that touches an available time's edges still counts.
            it.start.toInstant(value.spaceTimeZone) <= selectedStart.toInstant(value.spaceTimeZone) && it.end.toInstant(value.spaceTimeZone) >= selectedEnd.toInstant(value.spaceTimeZone)
        }

        // An empty availableTimes always lands here.
        if (!available) {
            _events.emit(BookAmenityEvent.Error(ServicesErrorResult.BookingReservationTimeslotUnavailable))
            return
        }

        update { copy(bookingInProgress = true) }
        // Unlike the calendar path, the dates are sent as instants taken in the space time zone.
        bookAmenity.bookAmenity(
            amenityId = amenityId,
            vendorId = value.amenity?.vendorId ?: "",
            count = null,
            dateStart = selectedStart.toInstant(value.spaceTimeZone).toIsoDateString(),
            dateEnd = selectedEnd.toInstant(value.spaceTimeZone).toIsoDateString(),
            additionalServicesText = value.additionalServicesInput,
            type = BookingType.TIME_SLOT
        ).let {
            when (it) {
                is Result.Success -> _events.emit(BookAmenityEvent.BookedOk(it.data, state.value.totalNetPrice ?: -1f, state.value.totalVat ?: -1f, state.value.currencyCode ?: ""))
                is Result.Error -> _events.emit(BookAmenityEvent.Error(it.error))
            }
        }
        // bookingInProgress is reset after both success and error. Early returns above never set it
        // in the first place.
        update { copy(bookingInProgress = false) }
    }
}
