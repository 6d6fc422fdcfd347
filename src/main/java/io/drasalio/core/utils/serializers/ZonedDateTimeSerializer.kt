/*
 * Gson adapter for ZonedDateTime that always writes the instant in UTC with an ISO offset, so the
 * original zone and offset are not kept. It reads any text that ZonedDateTime.parse accepts in its
 * default ISO zoned format.
 */
package io.drasalio.core.utils.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data object ZonedDateTimeSerializer : JsonDeserializer<ZonedDateTime?>, JsonSerializer<ZonedDateTime?> {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZonedDateTime? =
        json?.let { ZonedDateTime.parse(it.asJsonPrimitive.asString) }

    /**
     * Converting to UTC first means that equal instants always produce identical text, with a Z
     * offset.
     */
    override fun serialize(src: ZonedDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? =
        src?.let { JsonPrimitive(it.withZoneSameInstant(ZoneId.of("UTC")).format(formatter)) }
}
