/*
 * Converts the MessagingDisallowed websocket event to and from JSON with Moshi. Its shape matches
 * the MessagingAllowed case: an "id" string and a nested "payload" object, each handled by an
 * adapter fetched from Moshi when this adapter is created. Parsing tracks through doneMask whether
 * "id" appeared. That decides between calling the primary constructor and a cached reflective
 * constructor that fills defaults. Serialization rejects a null event and writes both fields.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_MessagingDisallowedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WsEventDto.MessagingDisallowed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val payloadAdapter: JsonAdapter<WsEventDto.MessagingDisallowed.Payload> =
        moshi.adapter(WsEventDto.MessagingDisallowed.Payload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<WsEventDto.MessagingDisallowed>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.MessagingDisallowed? {
        var id: String? = null
        var payload: WsEventDto.MessagingDisallowed.Payload? = null

        reader.beginObject()
        // Bit 0 is cleared once "id" is read; otherwise the default-argument constructor supplies it
        var doneMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Only this bit is tracked; a repeated "id" overwrites the earlier value and
                    // clearing the bit again has no effect.
                    doneMask = doneMask and 1.inv()
                }

                1 -> {
                    payload = payloadAdapter.fromJson(reader)
                    if (payload == null) {
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                }

                else -> {}
            }
        }
        reader.endObject()

        // Example: an input holding "payload" but no "id" leaves doneMask at -1, so the reflective
        // branch runs.
        return if (doneMask == 1.inv()) {
            @Suppress("UNCHECKED_CAST")
            WsEventDto.MessagingDisallowed(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
            )
        } else {
            // The lookup is cached in the @Volatile field so later calls skip reflection; two
            // threads racing on the first call may each look it up, and the last assignment wins.
            val constructor = this@WsEventDto_MessagingDisallowedJsonAdapter.constructorRef ?: WsEventDto.MessagingDisallowed::class.java.getDeclaredConstructor(
                String::class.java,
                WsEventDto.MessagingDisallowed.Payload::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Arguments follow the looked-up parameter list: id (null when absent), payload, the
            // mask whose set bits select default values, and null for the marker.
            constructor.newInstance(
                id,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                doneMask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.MessagingDisallowed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is an object with "id" followed by "payload", whatever order the fields had when
        // read.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("payload")
        payloadAdapter.toJson(
            writer,
            value_.payload,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WsEventDto.MessagingDisallowed)"
}
