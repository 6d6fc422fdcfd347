/*
 * Reads and writes the content object of a chat menu response, which holds two required strings,
 * reply_to_message_id and chosen_option_id. Both keys go through one String adapter, and keys it
 * does not know are skipped. The Content value is built only after the object closes, so a key
 * that never appeared is reported through missingProperty, while a key present with null is
 * reported at once through unexpectedNull.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatMenuResponse_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content>() {
    /**
     * Index 0 maps to reply_to_message_id and index 1 to chosen_option_id in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id",
            "chosen_option_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "replyToMessageId")

    /**
     * 80 is the exact length: 21 prefix characters, 58 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(80) {
            append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content").append(')')
        }

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content {
        // These locals are nullable only to mark a key as not yet seen; the value handed to the
        // constructor is never null.
        var replyToMessageId: String? = null
        var chosenOptionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for this key is rejected here rather than kept as a missing value.
                0 -> replyToMessageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
                1 -> chosenOptionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chosenOptionId", "chosen_option_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps extra keys from the sender
                    // harmless, whatever their type.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content(
            replyToMessageId ?: throw Util.missingProperty("replyToMessageId", "reply_to_message_id", reader),
            chosenOptionId ?: throw Util.missingProperty("chosenOptionId", "chosen_option_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content?) {
        // This adapter never writes null itself; a caller that may hold null needs a nullSafe()
        // wrapper around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in a fixed order, although fromJson accepts them in any order.
        writer.name("reply_to_message_id")
        stringAdapter.toJson(writer, value_.replyToMessageId)

        writer.name("chosen_option_id")
        stringAdapter.toJson(writer, value_.chosenOptionId)

        writer.endObject()
    }
}
