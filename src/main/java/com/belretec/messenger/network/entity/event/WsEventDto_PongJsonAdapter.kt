/*
 * Serializes and parses the Pong websocket event, an object whose only known field is the "id"
 * string, using a String adapter from Moshi. Parsing clears bit 0 of a mask when a non-null "id"
 * is found and uses that mask to pick between the primary constructor and a reflective
 * default-argument constructor. A JSON null "id" fails immediately.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_PongJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WsEventDto.Pong>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    @Volatile
    private var constructorRef: Constructor<WsEventDto.Pong>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.Pong? {
        var id: String? = null

        reader.beginObject()
        // Bit 0 is cleared once "id" is read; otherwise the default-argument constructor supplies it
        var doneMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Any other key is consumed with its value and ignored, so extra fields do not
                    // cause an error.
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    doneMask = doneMask and 1.inv()
                }

                else -> {}
            }
        }
        reader.endObject()

        return if (doneMask == 1.inv()) {
            @Suppress("UNCHECKED_CAST")
            WsEventDto.Pong(id = id as String)
        } else {
            // Reflection runs only when "id" was missing and no constructor is cached yet; after
            // that the @Volatile field supplies it.
            val constructor = this@WsEventDto_PongJsonAdapter.constructorRef ?: WsEventDto.Pong::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Passing doneMask, still -1 here, sets every default bit; with one parameter only bit
            // 0 is consulted, and null is the marker argument.
            constructor.newInstance(id, doneMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.Pong?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(
            writer,
            value_.id,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WsEventDto.Pong)"
}
