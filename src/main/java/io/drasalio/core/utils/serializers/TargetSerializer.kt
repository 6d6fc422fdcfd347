/*
 * Encodes a TargetDto as one string, either the targetId alone or the targetId followed by a colon
 * and the role. It serves both Gson and kotlinx serialization through the shared toTarget and
 * fromTarget helpers, so both libraries write the same form.
 */
package io.drasalio.core.utils.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.drasalio.core.data.core.model.TargetDto
import io.drasalio.shared.feature.myspace.domain.model.Role
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.lang.reflect.Type

data object TargetSerializer : JsonDeserializer<TargetDto?>, JsonSerializer<TargetDto?>, KSerializer<TargetDto> {
    /**
     * Declared as a primitive string so that kotlinx treats a target as a plain JSON string, not
     * an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Target", PrimitiveKind.STRING)

    // Targets are encoded as "targetId" or "targetId:role"
    private fun toTarget(value: String): TargetDto = value.split(":", limit = 2).run { TargetDto(targetId = first(), role = Role.fromValue(if (1 < size) get(1) else "")) }

    /**
     * The role is interpolated with its toString, and a null role writes the targetId alone.
     * Parsing splits at the first colon only, so "7:a:b" gives targetId "7" and role text "a:b".
     */
    private fun fromTarget(dto: TargetDto) = "${dto.targetId}" + (dto.role?.let { ":$it" } ?: "")

    override fun serialize(encoder: Encoder, value: TargetDto) {
        encoder.encodeString(fromTarget(value))
    }

    override fun deserialize(decoder: Decoder): TargetDto = decoder.decodeString().let { toTarget(it) }

    override fun serialize(src: TargetDto?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? = src?.let { JsonPrimitive(fromTarget(src)) }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TargetDto? = json?.let {  it.asJsonPrimitive.asString.let { toTarget(it) } }
}
