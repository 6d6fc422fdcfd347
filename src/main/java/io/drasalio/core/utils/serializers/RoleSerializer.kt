/*
 * Gson adapter that maps a Role to and from its value string.
 */
package io.drasalio.core.utils.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.drasalio.shared.feature.myspace.domain.model.Role
import java.lang.reflect.Type

object RoleSerializer: JsonSerializer<Role?>, JsonDeserializer<Role?> {
    override fun serialize(src: Role?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = JsonPrimitive(src?.value)
    /**
     * Never returns null: a missing element is read as an empty string, and any text that
     * Role.fromValue does not recognise becomes Role.UNKNOWN.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Role = Role.fromValue(json?.asString ?: "") ?: Role.UNKNOWN
}
