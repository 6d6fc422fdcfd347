/*
 * Converts attachment content to and from a JSON object with the keys url, name, content_type,
 * size and checksum, all five required. Four are strings read through one String adapter, and size
 * goes through Moshi's adapter for primitive long. Keys may arrive in any order; each value is
 * held in a nullable local until endObject, and then every local is checked. A missing value
 * throws, naming both the property and its key. Writing emits all five keys in fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/*
 * Moshi adapter for WsEventDto.DeliverMessage.Payload.Attachment.Content
 */
class WsEventDto_DeliverMessage_Payload_Attachment_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * The order sets the selectName indices 0 to 4: url, name, content_type, size, checksum.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "name",
        "content_type",
        "size",
        "checksum"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )


    /**
     * The adapter is looked up for the primitive long type, since size is a non-null number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "size"
    )

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.Attachment.Content {
        reader.beginObject()
        var url: String? = null
        var name: String? = null
        var contentType: String? = null
        // size is boxed and nullable so that an absent size stays null and is reported missing
        // instead of passing as 0.
        var size: Long? = null
        var checksum: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull("url", "url", reader)
                }
                1 -> name = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> contentType = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull("contentType", "content_type", reader)
                }
                // An explicit JSON null for size is rejected here, just like the string fields.
                3 -> size = requireNotNull(longAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull("size", "size", reader)
                }
                4 -> checksum = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull("checksum", "checksum", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object without checksum throws after endObject via
        // Util.missingProperty("checksum", "checksum", reader), while a repeated url keeps its
        // last value.
        return WsEventDto.DeliverMessage.Payload.Attachment.Content(
            requireNotNull(url) { throw Util.missingProperty("url", "url", reader) },
            requireNotNull(name) { throw Util.missingProperty("name", "name", reader) },
            requireNotNull(contentType) { throw Util.missingProperty("contentType", "content_type", reader) },
            requireNotNull(size) { throw Util.missingProperty("size", "size", reader) },
            requireNotNull(checksum) { throw Util.missingProperty("checksum", "checksum", reader) }
        )
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value: WsEventDto.DeliverMessage.Payload.Attachment.Content? = value_ as WsEventDto.DeliverMessage.Payload.Attachment.Content?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("content_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("size")
        // size is written through the long adapter, so it appears as a JSON number.
        longAdapter.toJson(writer, value.size)
        writer.name("checksum")
        stringAdapter.toJson(writer, value.checksum)
        writer.endObject()
    }

    /**
     * The capacity 74 equals the length of the label built below.
     */
    override fun toString(): String = StringBuilder(74)
        .apply {
            append("GeneratedJsonAdapter")
                .append("(").append("WsEventDto.DeliverMessage.Payload.Attachment.Content").append(")")
        }
        .toString()
}
