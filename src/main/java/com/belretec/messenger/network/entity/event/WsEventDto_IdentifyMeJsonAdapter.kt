/*
 * Converts WsEventDto.IdentifyMe to and from a JSON object with id and payload, handing the nested
 * payload to the adapter Moshi supplies for its type. mask0 records whether id arrived. When it
 * did, fromJson uses the primary constructor; otherwise it uses the synthetic defaults constructor
 * through reflection, so the class's default id applies. payload is required either way.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_IdentifyMeJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.IdentifyMe>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val payloadAdapter: JsonAdapter<WsEventDto.IdentifyMe.Payload> =
        moshi.adapter(WsEventDto.IdentifyMe.Payload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<WsEventDto.IdentifyMe>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.IdentifyMe {
        var id: String? = null
        var payload: WsEventDto.IdentifyMe.Payload? = null
        // Bit 0 stands for id and stays set, meaning use the default, unless the id key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A JSON null payload fails here, while an absent payload is only detected
                    // after the object ends. The nested adapter decides how the fields inside are
                    // parsed.
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload",
                        "payload",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"id":"x","payload":{...}} gives mask0 = -2 (0xfffffffe) and the direct call; omitting
        // id leaves -1 and the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WsEventDto.IdentifyMe(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WsEventDto.IdentifyMe> =
                constructorRef ?: WsEventDto.IdentifyMe::class.java.getDeclaredConstructor(
                    String::class.java,
                    WsEventDto.IdentifyMe.Payload::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The parameters come first, then mask0 so the synthetic constructor knows to default
            // id, then null for the marker slot. A missing payload throws before the call is made.
            localConstructor.newInstance(
                id, payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.IdentifyMe?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WsEventDto.IdentifyMe)"
}
