// Stand-in for the backend (see Backend.kt): the smart-metering endpoints and the units a user may
// read. Units live in the store's "units" collection (with "user_id" beside the unit's fields), each
// unit's meters in "meters" ({unit_id, type}) and their hourly readings in "readings"
// ({unit_id, type, date_time, value}). A day answers the hourly readings from the asked start for 24
// hours, a month their daily sums for one calendar month (UTC), a year their monthly sums for twelve
// months; a year without a start answers every month that has readings.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

object MeteringRoutes : Routes {
    private const val V1 = "/api/v1"

    override fun register(backend: Backend) = with(backend) {
        get("$V1/spaces/units/list/by-user-id/{userId}") { call ->
            if (call.param("userId") != call.userId) throw HttpError(403, "not your units")
            page(call, store.all("units").filter { it.str("user_id") == call.userId })
        }
        get("$V1/smart-metering/metric-types/{unitId}") { call ->
            val types = store.all("meters").filter { it.str("unit_id") == call.param("unitId") }.mapNotNull { it["type"] }
            JsonObject(mapOf("metric_types" to JsonArray(types)))
        }
        for (period in listOf("day", "month", "year")) {
            get("$V1/smart-metering/$period-measurements/{unitId}/metric/{type}") { call ->
                measurements(readings(call), period, call.query["filters[start][equal]"]?.let(Instant::parse))
            }
        }
    }

    private fun Backend.readings(call: Call): List<Pair<Instant, Double>> = store.all("readings")
        .filter { it.str("unit_id") == call.param("unitId") && it.str("type") == call.param("type") }
        .map { Instant.parse(it.str("date_time")) to it.str("value")!!.toDouble() }
        .sortedBy { it.first }

    /** The readings of the period that starts at [start], bucketed by hour, day or month. */
    private fun measurements(readings: List<Pair<Instant, Double>>, period: String, start: Instant?): JsonObject {
        val utc = { i: Instant -> i.atZone(ZoneOffset.UTC) }
        val end = start?.let {
            when (period) {
                "day" -> it.plus(24, ChronoUnit.HOURS)
                "month" -> utc(it).plusMonths(1).toInstant()
                else -> utc(it).plusYears(1).toInstant()
            }
        }
        val inPeriod = readings.filter { (at, _) -> (start == null || at >= start) && (end == null || at < end) }
        val bucket = { at: Instant ->
            when (period) {
                "day" -> at.truncatedTo(ChronoUnit.HOURS)
                "month" -> at.truncatedTo(ChronoUnit.DAYS)
                else -> utc(at).withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS).toInstant()
            }
        }
        val sums = inPeriod.groupBy({ bucket(it.first) }, { it.second }).mapValues { it.value.sum() }.toSortedMap()
        return JsonObject(mapOf("measurements" to JsonArray(sums.map { (at, value) ->
            buildJsonObject { put("date_time", at.toString()); put("value", JsonPrimitive(value)) }
        })))
    }
}
