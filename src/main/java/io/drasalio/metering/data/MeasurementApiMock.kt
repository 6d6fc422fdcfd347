/*
 * Supplies fake measurement data through the MeasurementApi contract. Each series comes from one
 * private generator that draws random values and spaces their timestamps backwards from an anchor
 * instant. Results are returned as Result.Success after a half-second suspend. The unit id and
 * stat type are ignored, so every unit and type gets the same kind of data.
 */
package io.drasalio.metering.data

import io.drasalio.core.extensions.nowNoMillis
import io.drasalio.core.extensions.stripHours
import io.drasalio.metering.data.model.MeasurementDto
import io.drasalio.metering.data.model.MeasurementsDto
import io.drasalio.metering.data.model.MetricTypeDto
import io.drasalio.metering.data.model.StatTypeDto
import io.drasalio.shared.common.model.Result
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

internal class MeasurementApiMock : MeasurementApi {

  override suspend fun getSupportedMeasurements(unitId: String): Result<MetricTypeDto> {
    // Every StatTypeDto entry is reported as supported, whatever the unit.
    val response = MetricTypeDto(StatTypeDto.entries)
    delay(0.5.seconds)
    return Result.Success(response)
  }

  override suspend fun getDayMeasurements(
    unitId: String,
    type: StatTypeDto,
    from: Instant,
  ): Result<MeasurementsDto> {
    // The anchor is the newest point: with `from` at 12:00, the records run hourly from 13:00 of
    // the previous day up to 12:00.
    val measurements = getMockedRecords(24, 1.hours, from)
    delay(0.5.seconds)
    return Result.Success(measurements)
  }

  override suspend fun getMonthMeasurements(
    unitId: String,
    type: StatTypeDto,
    from: Instant,
  ): Result<MeasurementsDto> {
    // The oldest record lands 30 days before `from`, and the newest is `from` itself.
    val measurements = getMockedRecords(31, 1.days, from)
    delay(0.5.seconds)
    return Result.Success(measurements)
  }

  override suspend fun getYearMeasurements(
    unitId: String,
    type: StatTypeDto,
    from: Instant,
  ): Result<MeasurementsDto> {
    // Returns at once with no records and no delay.
    return Result.Success(MeasurementsDto(emptyList()))
  }

  override suspend fun getHistory(unitId: String, type: StatTypeDto): Result<MeasurementsDto> {
    // 42 points spaced 30 days apart reach back about three and a half years from the stripped
    // current time.
    val measurements = getMockedRecords(42, 30.days, Clock.System.nowNoMillis().stripHours())
    delay(0.5.seconds)
    return Result.Success(measurements)
  }

  private fun getMockedRecords(
    count: Int,
    spaceBy: Duration,
    from: Instant,
  ): MeasurementsDto {
    // Random.nextFloat is in [0, 1), so each value falls in [0, 100).
    val measurements = (0 until count).map { Random.nextFloat() * 100 }
    // Records go back in time from `from`, one `spaceBy` step apart, then are put in ascending order
    val mockedRecords = measurements.mapIndexed { index, measurement ->
      MeasurementDto(
        from.minus(spaceBy * index),
        measurement,
      )
    }
    return MeasurementsDto(measurements = mockedRecords.reversed())
  }
}
