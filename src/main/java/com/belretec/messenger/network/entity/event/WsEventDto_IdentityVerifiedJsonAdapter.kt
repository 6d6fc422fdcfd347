/*
 * Converts WsEventDto.IdentityVerified to and from a JSON object holding a single id. fromJson
 * clears bit 0 of mask0 when id arrives and then calls the primary constructor. Without id, it
 * looks up the synthetic defaults constructor once, caches it and invokes it, so the class's
 * default id is used. No field is required, so an empty object still yields an instance.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_IdentityVerifiedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.IdentityVerified>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<WsEventDto.IdentityVerified>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.IdentityVerified {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null id fails here instead of falling back to the default; only a
                    // missing key uses the default.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WsEventDto.IdentityVerified(
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WsEventDto.IdentityVerified> = this.cachedConstructor ?: WsEventDto.IdentityVerified::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }

            // id is null here only when the key was absent, and mask0 = -1 then tells the
            // constructor to ignore it and apply the default. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.IdentityVerified?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WsEventDto.IdentityVerified)"
}
