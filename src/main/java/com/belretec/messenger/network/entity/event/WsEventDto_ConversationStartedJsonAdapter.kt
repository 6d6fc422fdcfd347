/*
 * Converts a ConversationStarted event to and from a JSON object with the keys "id" and "payload".
 * The id string and the nested payload are handled by adapters taken from the Moshi instance at
 * construction. Reading goes key by key: unknown keys are skipped, a repeated key keeps its last
 * value, and mask1 records whether id appeared. If it did, the public constructor is called; if
 * not, a reflective constructor is looked up once, cached in constructorRef and given the mask so
 * the class fills in id.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/*
 * Moshi adapter for WsEventDto.ConversationStarted
 */
class WsEventDto_ConversationStartedJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val payloadAdapter: JsonAdapter<WsEventDto.ConversationStarted.Payload> = moshi
        .adapter(
            WsEventDto.ConversationStarted.Payload::class.java,
            emptySet(),
            "payload"
        )

    @Volatile
    private var constructorRef: Constructor<WsEventDto.ConversationStarted>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.ConversationStarted {
        reader.beginObject()
        var id: String? = null
        var payload: WsEventDto.ConversationStarted.Payload? = null
        // A cleared bit means the property with a default value was present in the JSON
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws from Util.unexpectedNull, naming the property, the
                    // key and the reader path; the lambda throws before requireNotNull's own
                    // exception.
                    id = requireNotNull(stringAdapter.fromJson(reader)) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    // 0xfffffffe.toInt() is -2, so this clears only bit 0, the bit for id: -1
                    // becomes -2. A second id key leaves the mask at -2.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> payload = requireNotNull(payloadAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull(
                        "payload",
                        "payload",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only if id was read, and then id cannot be null. Without id, the mask
        // stays -1 and control goes to the reflective path.
        if (mask1 == 0xfffffffe.toInt()) {
            return WsEventDto.ConversationStarted(
                id as String,
                requireNotNull(payload) {
                    throw Util.missingProperty("payload", "payload", reader)
                }
            )
        }
        // The parameter list is the two properties, the int mask and Moshi's marker type; together
        // these pick Kotlin's constructor that takes default flags.
        val localConstructor = this.constructorRef ?: kotlin.run {
            WsEventDto.ConversationStarted::class.java.getDeclaredConstructor(
                String::class.java,
                WsEventDto.ConversationStarted.Payload::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // mask1 is -1 here, so the set bit 0 makes the constructor use id's default, and the
        // trailing null fills the marker slot. payload is still required either way.
        return localConstructor.newInstance(
            id,
            requireNotNull(payload) {
                throw Util.missingProperty("payload", "payload", reader)
            },
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value: WsEventDto.ConversationStarted? = value_ as WsEventDto.ConversationStarted?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * The capacity 52 is exactly the length of
     * "GeneratedJsonAdapter(WsEventDto.ConversationStarted)", so the builder never grows.
     */
    override fun toString(): String = StringBuilder(52)
        .apply { append("GeneratedJsonAdapter").append("(").append("WsEventDto.ConversationStarted").append(")") }
        .toString()
}
