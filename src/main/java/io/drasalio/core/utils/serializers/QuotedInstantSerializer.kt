/*
 * Converts kotlinx Instant values to and from Gson JSON for nullable fields, with one object
 * serving both directions so written values read back the same way.
 */
package io.drasalio.core.utils.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.drasalio.core.extensions.toIsoDateString
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.lang.reflect.Type

/**
 * Has no state, so the single instance can be registered wherever an Instant adapter is needed.
 */
data object QuotedInstantSerializer: JsonDeserializer<Instant?>, JsonSerializer<Instant?> {
    override fun serialize(src: Instant?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? = when {
        // Writes an extra layer of JSON quotes around the ISO string, which deserialize strips
        // before parsing.
        src != null -> JsonPrimitive(Json.encodeToString(String.serializer(), src.toIsoDateString()))
        else -> null
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Instant? = when {
        // Takes both forms: text starting with a quote is first decoded as a JSON string, so
        // "\"T\"" becomes T, while bare ISO text goes straight to Instant.parse, which throws on
        // anything unparseable.
        json != null -> Instant.parse(json.asString.let { if (it.startsWith("\"")) Json.decodeFromString(String.serializer(), it) else it })
        else -> null
    }
}
