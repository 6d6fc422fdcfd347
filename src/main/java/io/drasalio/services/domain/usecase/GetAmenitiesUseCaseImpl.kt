/*
 * Adapts repository amenity data for the UI. List and single-item queries map raw models into view
 * items in the time zone stored in preferences, and the list query also converts epoch-millisecond
 * bounds to ISO strings. Availability queries pass straight through, and a lookup by id turns an
 * empty result into an AmenityNotFound error.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.ServicesErrorResult
import io.drasalio.core.extensions.toIsoDateTimeFormat
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.AmenityReservation
import io.drasalio.services.data.model.AvailableTime
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.extension.fold
import io.drasalio.shared.common.extension.map
import java.time.ZoneId

class GetAmenitiesUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val preferencesRepository: PreferencesRepository
) : GetAmenitiesUseCase {
    
    /**
     * A missing start or end time is sent as an empty string rather than omitted, so the
     * repository receives both ISO parameters on every call.
     */
    override suspend fun getAmenitiesList(
        serviceSectionId: String,
        offset: Int,
        count: Int,
        capacity: Int?,
        startTimeMillis: Long?,
        endTimeMillis: Long?
    ): Result<List<AmenityViewItem>> =
        servicesRepository.getAmenities(
            serviceSectionId = serviceSectionId,
            count = count,
            offset = offset,
            capacity = capacity,
            startTimeIso = startTimeMillis?.toIsoDateTimeFormat().orEmpty(),
            endTimeIso = endTimeMillis?.toIsoDateTimeFormat().orEmpty()
        ).map {
            // The zone id is read from preferences each time this mapping runs, and ZoneId.of
            // throws if the stored value is not a valid zone id.
            it.toUIModel(
                zoneId = ZoneId.of(preferencesRepository.timeZone)
            )
        }
    
    /**
     * The repository returns a list for the id and only its first element is kept. An empty list
     * becomes AmenityNotFound(id), and a repository error is passed on as a new Result.Error.
     */
    override suspend fun getAmenityById(
        id: String
    ): Result<AmenityViewItem> =
        servicesRepository.getAmenityById(id)
            .map {
                it.toUIModel(
                    zoneId = ZoneId.of(preferencesRepository.timeZone)
                )
            }
            .fold(
                success = {
                    it.firstOrNull()?.let { item -> Result.Success(item) } ?: ServicesErrorResult.AmenityNotFound(id).run {
                        Result.Error(error = this)
                    }
                },
                error = { Result.Error(it) }
            )
    
    override suspend fun getCalendarAvailability(
        calendarId: String
    ): Result<AmenityReservation> =
        servicesRepository.getCalendarAvailability(calendarId)
    
    override suspend fun getTimeSlotAvailabilities(
        amenityId: String
    ): Result<List<AvailableTime>> =
        servicesRepository.getTimeSlotAvailabilities(amenityId)
}
