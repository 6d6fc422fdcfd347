package io.drasalio.metering.data.model

import io.drasalio.metering.domain.model.Measurement
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The readings of one period (a day, a month or a year), in ascending time order.
 */
@Serializable
data class MeasurementsDto(
    @SerialName("measurements")
    val measurements: List<MeasurementDto>,
)

/**
 * One reading: the start of its interval and the consumption in it.
 */
@Serializable
data class MeasurementDto(
    @SerialName("date_time")
    val dateTime: Instant,
    @SerialName("value")
    val value: Float,
)

fun MeasurementDto.toDomain(): Measurement = Measurement(dateTime, value)
