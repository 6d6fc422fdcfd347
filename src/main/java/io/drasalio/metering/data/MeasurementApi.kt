/*
 * Declares the suspend calls that read one unit's metering data: the metric types it supports,
 * readings for a day, month or year beginning at a given instant, and its history. Every call
 * returns a Result instead of a bare DTO.
 */
package io.drasalio.metering.data

import io.drasalio.metering.data.model.MeasurementsDto
import io.drasalio.metering.data.model.MetricTypeDto
import io.drasalio.metering.data.model.StatTypeDto
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

interface MeasurementApi {
    suspend fun getSupportedMeasurements(unitId: String): Result<MetricTypeDto>

    /**
     * The from instant marks the start of the requested period. Month and year calls take the same
     * three arguments.
     */
    suspend fun getDayMeasurements(unitId: String, type: StatTypeDto, from: Instant): Result<MeasurementsDto>
    suspend fun getMonthMeasurements(unitId: String, type: StatTypeDto, from: Instant): Result<MeasurementsDto>
    suspend fun getYearMeasurements(unitId: String, type: StatTypeDto, from: Instant): Result<MeasurementsDto>
    suspend fun getHistory(unitId: String, type: StatTypeDto): Result<MeasurementsDto>
}
