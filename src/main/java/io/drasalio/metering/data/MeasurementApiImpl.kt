/*
 * Serves each metering call with one authenticated Ktor GET request. The path is built from the
 * unit id and, for readings, the stat type's path segment from toPath. spaceAuth adds credentials
 * from the shared TokenProvider, and the body is decoded into the expected DTO and wrapped with
 * toSuccess, all inside runCatchingNetwork. The day, month and year calls differ only in their
 * path segment, and each sends the start instant as an EQUAL filter.
 */
package io.drasalio.metering.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.drasalio.metering.data.model.MeasurementsDto
import io.drasalio.metering.data.model.MetricTypeDto
import io.drasalio.metering.data.model.StatTypeDto
import io.drasalio.metering.data.model.toPath
import io.drasalio.shared.common.extension.SpaceFilter
import io.drasalio.shared.common.extension.filters
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

/**
 * Keeps no state between calls beyond the injected client and provider.
 */
internal class MeasurementApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider,
) : MeasurementApi {

    override suspend fun getSupportedMeasurements(unitId: String): Result<MetricTypeDto> = runCatchingNetwork {
        val path = "/api/v1/smart-metering/metric-types/$unitId"
        val r = client.get {
            url(path)
            spaceAuth(provider)
        }
        // The decoded body goes straight to success with no checks, so an empty unit's metric list
        // still counts as a success.
        r.body<MetricTypeDto>().toSuccess()
    }

    override suspend fun getDayMeasurements(
        unitId: String,
        type: StatTypeDto,
        from: Instant,
    ): Result<MeasurementsDto> = runCatchingNetwork {
        val path = "/api/v1/smart-metering/day-measurements/$unitId/metric/${type.toPath()}"
        val r = client.get {
            url(path)
            spaceAuth(provider)
            // The filter names the field start with EQUAL rather than a range, so the server gets
            // from as the exact period start.
            filters("start", SpaceFilter.EQUAL, from)
        }
        r.body<MeasurementsDto>().toSuccess()
    }

    override suspend fun getMonthMeasurements(
        unitId: String,
        type: StatTypeDto,
        from: Instant,
    ): Result<MeasurementsDto> = runCatchingNetwork {
        val path = "/api/v1/smart-metering/month-measurements/$unitId/metric/${type.toPath()}"
        val r = client.get {
            url(path)
            spaceAuth(provider)
            // The month reading uses the same start rule as the day reading.
            filters("start", SpaceFilter.EQUAL, from)
        }
        r.body<MeasurementsDto>().toSuccess()
    }

    override suspend fun getYearMeasurements(
        unitId: String,
        type: StatTypeDto,
        from: Instant,
    ): Result<MeasurementsDto> = runCatchingNetwork {
        val path = "/api/v1/smart-metering/year-measurements/$unitId/metric/${type.toPath()}"
        val r = client.get {
            url(path)
            spaceAuth(provider)
            filters("start", SpaceFilter.EQUAL, from)
        }
        r.body<MeasurementsDto>().toSuccess()
    }

    override suspend fun getHistory(
        unitId: String,
        type: StatTypeDto,
    ): Result<MeasurementsDto> = runCatchingNetwork {
        // Takes no from argument, so this request carries no start filter.
        val path = "/api/v1/smart-metering/year-measurements/$unitId/metric/${type.toPath()}"
        val r = client.get {
            url(path)
            // Only auth is added here, so the server chooses the full extent of what it returns.
            spaceAuth(provider)
        }
        r.body<MeasurementsDto>().toSuccess()
    }
}
