/*
 * Converts the content of a chat input request between JSON and its Kotlin object. It reads the
 * keys message, label and placeholder in any order and writes them back in that fixed order. The
 * constructor gets the String adapters once from the given Moshi, and fromJson and toJson reuse
 * them. The options table must list the keys in the same order as the indexes that the when
 * branches in fromJson test.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatInputRequest_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content>() {
    private val nullableStringAdapter: JsonAdapter<String>
    /**
     * selectName returns 0, 1 or 2 for message, label and placeholder, so reordering this list
     * without changing the branches in fromJson would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "label", "placeholder")
    private val stringAdapter: JsonAdapter<String>

    init {
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "message", "adapter(...)")
        this.nullableStringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "placeholder", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content {
        reader.beginObject()
        var message: String? = null
        var label: String? = null
        var placeholder: String? = null
        while (reader.hasNext()) {
            // For an unknown key, selectName returns -1 without consuming the name, so that branch
            // skips the name and then its whole value, nested or not. A key that appears twice
            // keeps its last value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> label = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                // Unlike message and label, a JSON null or a missing placeholder is not an error
                // here and leaves the property null.
                2 -> placeholder = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // message and label must both have been seen. For example, {"message":"Hi"} fails at this
        // point with a JsonDataException for the missing label.
        return WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content(
            message ?: throw Util.missingProperty("message", "message", reader),
            label ?: throw Util.missingProperty("label", "label", reader),
            placeholder
        )
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("placeholder")
        this.nullableStringAdapter.toJson(writer, value_.placeholder)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content)", 80, "toString(...)")
    }
}
