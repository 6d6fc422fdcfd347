/*
 * Converts WsEventDto.FormSubmissionSuccessful to and from a JSON object with id and payload,
 * handing the nested payload to the adapter Moshi supplies for its type. fromJson tracks in mask0
 * whether id was seen. If it was, fromJson calls the primary constructor; otherwise it calls the
 * class's synthetic defaults constructor through reflection, so the declared default for id is
 * used. payload is required in both paths.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_FormSubmissionSuccessfulJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.FormSubmissionSuccessful>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val payloadAdapter: JsonAdapter<WsEventDto.FormSubmissionSuccessful.Payload> =
        moshi.adapter(WsEventDto.FormSubmissionSuccessful.Payload::class.java, emptySet(), "payload")

    @Volatile
    private var cachedConstructor: Constructor<WsEventDto.FormSubmissionSuccessful>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.FormSubmissionSuccessful {
        var id: String? = null
        var payload: WsEventDto.FormSubmissionSuccessful.Payload? = null
        // There is one bit per constructor parameter, and a set bit means use the default.
        // Starting at -1 marks every parameter as absent; only bit 0, for id, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0, so -1 (0xffffffff) becomes -2 (0xfffffffe), the value the
                    // direct-construction check below looks for.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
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
        // For example, {"id":"a","payload":{...}} leaves mask0 at -2 and takes this branch, while
        // {"payload":{...}} keeps -1 and takes the reflective one.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WsEventDto.FormSubmissionSuccessful(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WsEventDto.FormSubmissionSuccessful> =
                this.cachedConstructor ?: WsEventDto.FormSubmissionSuccessful::class.java.getDeclaredConstructor(
                    String::class.java,
                    WsEventDto.FormSubmissionSuccessful.Payload::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    this@WsEventDto_FormSubmissionSuccessfulJsonAdapter.cachedConstructor = this
                }

            // The arguments follow the synthetic signature: the parameters, then mask0 telling
            // which ones to default, then null for the marker. A missing payload still fails
            // before the call is made.
            val newInstance = localConstructor.newInstance(
                id,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask0,
                null
            )
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.FormSubmissionSuccessful?) {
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

    override fun toString(): String =
        "GeneratedJsonAdapter(WsEventDto.FormSubmissionSuccessful)"
}
