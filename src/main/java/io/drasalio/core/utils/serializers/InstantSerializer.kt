/*
 * Gson adapter that stores a kotlinx Instant as the text of a JSON string literal made by kotlinx
 * serialization, so the written value carries its own escaped quotes. Deserialize decodes that
 * text back as JSON. A null Instant or a missing element gives null, and a literal null text also
 * decodes to null through the nullable serializer.
 */
package io.drasalio.core.utils.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.lang.reflect.Type

data object InstantSerializer : JsonDeserializer<Instant?>, JsonSerializer<Instant?> {
    override fun serialize(src: Instant?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? = when {
        src != null -> {
            JsonPrimitive(Json.encodeToString(Instant.serializer(), src))
        }
        else -> null
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Instant? = when {
        json != null -> {
            Json.decodeFromString(Instant.serializer().nullable, json.asJsonPrimitive.asString)
        }
        else -> null
    }
}
