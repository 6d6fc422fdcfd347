/*
 * Fetches a user's space units, the measurement types a unit supports and measurement series for
 * fixed time windows from two remote APIs, converting each payload into domain models. Every
 * method passes the API's Result through map, so failures are returned as they are and only
 * successful payloads are converted. Depending on the method, window starts come from the injected
 * clock, the system time zone or the time zone stored in preferences.
 */
package io.drasalio.metering.data

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.extensions.nowNoMillis
import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.stripHours
import io.drasalio.metering.data.model.toDomain
import io.drasalio.metering.data.model.toPayload
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.SpaceUnit
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.extension.map
import io.drasalio.shared.common.model.Result

import kotlin.time.Duration.Companion.hours

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant

class MeasurementRepositoryImpl(
    private val unitApi: UnitApi,
    private val measurementApi: MeasurementApi,
    private val clock: Clock,
    private val preferences: PreferencesRepository,
) : MeasurementRepository {

    /**
     * A getter, so the system default zone is read again on each access rather than fixed when the
     * repository is built.
     */
    private val timeZone get() = TimeZone.currentSystemDefault()

    override suspend fun getUserUnits(userId: String): Result<List<SpaceUnit>> {
        // Starting at offset 0 with count Int.MAX_VALUE asks for every unit in a single page.
        return unitApi
            .getUserUnits(userId, offset = 0, count = Int.MAX_VALUE)
            .map { it.items.map { unit -> unit.toDomain() } }
    }

    override suspend fun getMeasurementTypes(unitId: String): Result<List<StatType>> {
        return measurementApi
            .getSupportedMeasurements(unitId)
            .map { res -> res.types.map { type -> type.toDomain() } }
    }

    override suspend fun getLast24Hours(unitId: String, type: StatType): Result<List<Measurement>> {
        val measurementType = type.toPayload()
        val timeTo = clock.nowNoMillis()
        // Exactly 24 hours back, so 10:15:30 gives 10:15:30 the day before; only timeFrom is sent,
        // and timeTo serves just to derive it.
        val timeFrom = timeTo.minus(24.hours)
        return measurementApi
            .getDayMeasurements(unitId, measurementType, timeFrom)
            .map { res -> res.measurements.map { stat -> stat.toDomain() } }

    }

    override suspend fun getLastMonth(unitId: String, type: StatType): Result<List<Measurement>> {
        val measurementType = type.toPayload()
        val timeTo = clock.nowNoMillis().stripHours()
        // One calendar month is subtracted in the system zone, so the window's length follows the
        // length of the month.
        val timeFrom = timeTo.minus(DateTimePeriod(months = 1), timeZone = timeZone)
        return measurementApi
            .getMonthMeasurements(unitId, measurementType, timeFrom)
            .map { res -> res.measurements.map { stat -> stat.toDomain() } }
    }

    override suspend fun getCurrentYear(unitId: String, type: StatType): Result<List<Measurement>> {
        // TimeZone.of throws if the stored id is not a valid zone.
        val date = LocalDate.now(timeZone = TimeZone.of(preferences.timeZone))
        // The year comes from the preferences zone, but January 1 midnight is converted with UTC,
        // so the start is UTC midnight whatever that zone is.
        val timeFrom = LocalDate(date.year, 1, 1).atTime(0, 0).toInstant(TimeZone.UTC)
        val measurementType = type.toPayload()
        return measurementApi
            .getYearMeasurements(unitId, measurementType, timeFrom)
            .map { res -> res.measurements.map { stat -> stat.toDomain() } }
    }

    override suspend fun getHistory(unitId: String, type: StatType): Result<List<Measurement>> {
        val measurementType = type.toPayload()
        // No time bound is sent, so the API alone decides the range returned.
        return measurementApi
            .getHistory(unitId, measurementType)
            .map { res -> res.measurements.map { stat -> stat.toDomain() } }
    }
}
