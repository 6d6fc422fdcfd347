/*
 * Drives an amenities list screen. applyIntent either emits a navigation event or, when the screen
 * appears, runs initialize. initialize stores the service id, time zone and filters in mutable
 * fields, then loads the service details and then the amenities, one after the other. Each load
 * either publishes its data into state or emits an Error event. For each amenity, getTimelines
 * fetches availability according to the amenity type and converts it into timeline items using the
 * stored time zone, which is assigned before either load runs.
 */
package io.drasalio.services.presentation.amenitieslist

import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCase
import io.drasalio.services.data.model.AmenityType
import io.drasalio.services.domain.usecase.GetAmenitiesUseCase
import io.drasalio.services.domain.usecase.GetServiceByIdUseCase
import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.services.presentation.uiModel.TimelineViewItem
import io.drasalio.services.util.AmenityAvailableTimeConverter
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone

class AmenitiesListViewModel(
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase,
    private val amenitiesUseCase: GetAmenitiesUseCase,
    private val getCurrentSpaceTimeZoneUseCase: GetCurrentSpaceTimeZoneUseCase,
    private val getServiceById: GetServiceByIdUseCase,
    internal val amenityAvailableTimeConverter: AmenityAvailableTimeConverter,
) : BaseIntentViewModel<AmenitiesListState, AmenitiesListIntent, AmenitiesListEvent>(
    initialState = AmenitiesListState()
) {

    /**
     * Null means no filter; initialize decodes the -1 sentinels into these fields, and
     * OnFilterClicked re-encodes them as -1.
     */
    private var filterCapacity: Int? = null
    private var filterStartTimeMillis: Long? = null
    private var filterEndTimeMillis: Long? = null
    private lateinit var serviceId: String
    /**
     * Assigned in initialize before getAmenities runs, and read by getTimelines for every
     * conversion.
     */
    internal lateinit var timeZone: TimeZone

    override suspend fun applyIntent(intent: AmenitiesListIntent) {
        when (intent) {
            is AmenitiesListIntent.OnAppeared -> {
                initialize(
                    intent.serviceId,
                    intent.filterCapacity,
                    intent.startTime,
                    intent.endTime
                )
            }

            AmenitiesListIntent.OnBackPressed -> {
                _events.emit(AmenitiesListEvent.NavigateBack)
            }

            // Nulls are mapped back to -1 so the filter screen receives the same convention
            // initialize decodes; with no capacity filter, filterCapacity becomes -1.
            AmenitiesListIntent.OnFilterClicked -> {
                _events.emit(
                    AmenitiesListEvent.NavigateToFilter(
                        filterCapacity = filterCapacity ?: -1,
                        filterStartTimeMillis = filterStartTimeMillis ?: -1L,
                        filterEndTimeMillis = filterEndTimeMillis ?: -1L
                    )
                )
            }

            is AmenitiesListIntent.OnAmenityClicked -> {
                // Passes on the start-time filter, or -1 when none is set.
                _events.emit(
                    AmenitiesListEvent.NavigateToBookAmenity(
                        amenityId = intent.amenity.id,
                        preselectedStartTime = filterStartTimeMillis ?: -1L
                    )
                )
            }
        }
    }

    private suspend fun initialize(
        serviceId: String,
        capacity: Int,
        startTime: Long,
        endTime: Long
    ) {
        sendScreenAnalytics(
            params = SendScreenAnalyticsUseCase.Params(
                screen = ScreenAnalytics.SERVICE_SECTION
            )
        )
        this.serviceId = serviceId
        // Falls back to the device's system zone when the use case yields no value.
        timeZone = getCurrentSpaceTimeZoneUseCase().getOrNull()
            ?: TimeZone.currentSystemDefault()

        update { copy(isLoading = true) }
        // -1 means "no filter" for each of these values
        this.filterCapacity = if (capacity == -1) null else capacity
        this.filterStartTimeMillis = if (startTime == -1L) null else startTime
        this.filterEndTimeMillis = if (endTime == -1L) null else endTime
        var filterCount = 0
        // A capacity of 1 is not counted as an applied filter, and the end time is never counted.
        // For example, capacity 1 with a start time gives 1, and capacity 4 with a start time
        // gives 2.
        if (filterCapacity != null && capacity != 1) filterCount++
        if (filterStartTimeMillis != null) filterCount++
        update { copy(appliedFilters = filterCount) }
        // The loads run in sequence. A failed service lookup only emits an Error event, and
        // amenities still load afterwards.
        getServiceDetails()
        getAmenities()
        // Loading is cleared once both loads return, whether or not they emitted errors.
        update { copy(isLoading = false) }
    }

    private suspend fun getServiceDetails() {
        val result = getServiceById(GetServiceByIdUseCase.Params(serviceId))
        if (result is Result.Success) {
            update { copy(service = result.data) }
        }
        if (result is Result.Error) {
            _events.emit(AmenitiesListEvent.Error(result.error))
        }
    }

    private suspend fun getAmenities() {
        // The request is made once, with fixed arguments 0 and 100, and with the filters left null
        // when they are not set.
        val result = amenitiesUseCase.getAmenitiesList(
            serviceId,
            0,
            100,
            filterCapacity,
            filterStartTimeMillis,
            filterEndTimeMillis
        )
        // Timelines are fetched one amenity at a time. A null timeline becomes an empty list, so
        // one amenity without availability does not drop the whole list.
        val amenitiesWithTimelines = if (result is Result.Success) {
            result.data.map { amenity ->
                AmenityWithTimelines(
                    amenity = amenity,
                    timelines = getTimelines(amenity) ?: listOf()
                )
            }
        } else emptyList()
        // On error the previous list in state is left unchanged.
        if (result is Result.Success) {
            update { copy(amenitiesWithTimelines = amenitiesWithTimelines) }
        }
        if (result is Result.Error) {
            _events.emit(AmenitiesListEvent.Error(result.error))
        }
    }

    /**
     * Returns null when availability configuration is missing, and an empty list on a fetch error
     * or for other types. The caller treats both as empty.
     */
    private suspend fun getTimelines(amenity: AmenityViewItem): List<TimelineViewItem>? {
        when (amenity.type) {
            AmenityType.TIME_SLOT -> {
                val result = amenitiesUseCase.getTimeSlotAvailabilities(amenity.id)
                // The slot request is made before availabilityTimeSlots is checked, so a null
                // configuration still costs one call.
                if (result is Result.Error) return emptyList()
                val availableSlots = amenity.availabilityTimeSlots ?: return null
                // Runs on Dispatchers.Default, with the closure receiving this view model and the
                // successful result.
                val timelineResult = withContext(
                    Dispatchers.Default,
                    AmenitiesListViewModelGetTimelinesClosure4x1(this, result)
                )
                // The time-slot path uses a fixed 30-minute unit, while the calendar path reads
                // its unit from the calendar settings.
                return amenityAvailableTimeConverter.convertToTimeLineViewItems(
                    availableTimeList = timelineResult,
                    schedule = amenity.openingHours,
                    amenityId = amenity.id,
                    unitTimeMinutes = 30,
                    advancedBookingDays = availableSlots.daysInAdvance,
                    timeZone = timeZone,
                    isLongView = false
                )
            }

            AmenityType.CALENDAR -> {
                // An empty availability id returns null without making any request.
                val calendarId = amenity.availabilityId.takeIf { it.isNotEmpty() } ?: return null
                val result = amenitiesUseCase.getCalendarAvailability(calendarId = calendarId)
                val timelineResult = when (result) {
                    is Result.Error -> return emptyList()
                    is Result.Success -> withContext(
                        Dispatchers.Default,
                        AmenitiesListViewModelGetTimelinesClosure3x1(this, result)
                    )
                }
                // The unit length and advance-booking days come from the fetched calendar settings
                // rather than from the amenity.
                return amenityAvailableTimeConverter.convertToTimeLineViewItems(
                    availableTimeList = timelineResult,
                    schedule = amenity.openingHours,
                    amenityId = amenity.id,
                    unitTimeMinutes = result.data.settings.unitTimeMinutes,
                    advancedBookingDays = result.data.settings.bookingSettings.advancedBookingDays,
                    timeZone = timeZone,
                    isLongView = false
                )
            }

            else -> return emptyList()
        }
    }
}
