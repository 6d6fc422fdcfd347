/*
 * Converts WsEventDto.IdentifyMe.Payload to and from a JSON object with a required type and
 * optional name, email and token. fromJson records in mask0 which of the optional keys appeared.
 * When all three did, it calls the primary constructor; otherwise it calls the synthetic defaults
 * constructor through reflection, so the class's defaults fill in the missing ones. toJson always
 * writes all four keys in order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_IdentifyMe_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.IdentifyMe.Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "name",
        "email",
        "token"
    )

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * This nullable String adapter is shared by name, email and token, so any of them may be a
     * JSON null.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    @Volatile
    private var constructorRef: Constructor<WsEventDto.IdentifyMe.Payload>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.IdentifyMe.Payload {
        var type: String? = null
        var name: String? = null
        var email: String? = null
        var token: String? = null
        // Bit 0 belongs to type and is never cleared. Bits 1, 2 and 3 belong to name, email and
        // token, and each is cleared when its key is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                1 -> {
                    name = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    email = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    token = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means bits 1 to 3 are cleared and bit 0 is still set. With all four keys
        // present, clearing 0x2, 0x4 and 0x8 from -1 gives 0xfffffff1 and the direct call. If
        // email is omitted, mask0 is 0xfffffff5, so the reflective path runs and bit 2 makes email
        // take its default.
        return if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WsEventDto.IdentifyMe.Payload(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name, email = email, token = token
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WsEventDto.IdentifyMe.Payload> = this.constructorRef ?:
                WsEventDto.IdentifyMe.Payload::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // An explicit null reaches the constructor as null with its bit cleared, so it is kept
            // rather than replaced by a default. A missing key also arrives as null, but with its
            // bit set.
            localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader), name, email, token,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.IdentifyMe.Payload?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("email")
        nameAdapter.toJson(writer, value.email)
        writer.name("token")
        nameAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WsEventDto.IdentifyMe.Payload)"
}
