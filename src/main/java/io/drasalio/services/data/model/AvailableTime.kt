/*
 * Models a free time range whose two ends Gson reads and writes through InstantAdapter, which maps
 * each JSON string to a kotlinx Instant and back.
 */
package io.drasalio.services.data.model

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlinx.datetime.Instant

/**
 * A free range of a calendar or time-slot amenity, as ISO-8601 instants.
 */
data class AvailableTime(
    @SerializedName("start") @JsonAdapter(InstantAdapter::class) val start: Instant,
    @SerializedName("end") @JsonAdapter(InstantAdapter::class) val end: Instant,
)

internal class InstantAdapter : TypeAdapter<Instant>() {
    /**
     * A null Instant is written as JSON null instead of a string.
     */
    override fun write(out: JsonWriter, value: Instant?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    /**
     * Instant.parse throws on text that is not an ISO-8601 instant, so one bad value fails the
     * whole read.
     */
    override fun read(reader: JsonReader): Instant = Instant.parse(reader.nextString())
}
