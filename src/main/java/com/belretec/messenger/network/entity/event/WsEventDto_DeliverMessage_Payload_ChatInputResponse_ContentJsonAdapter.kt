/*
 * Converts the content of a chat input response, which is a pair of required strings,
 * reply_to_message_id and answer, to and from JSON. One String adapter from Moshi serves both keys
 * in both directions. fromJson accepts the keys in any order, while toJson always writes
 * reply_to_message_id first.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatInputResponse_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id", "answer")
    /**
     * Despite its name, this adapter also reads and writes answer.
     */
    private val replyToMessageIdAdapter: JsonAdapter<String>

    init {
        this.replyToMessageIdAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "replyToMessageId", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content {
        reader.beginObject()
        var replyToMessageId: String? = null
        var answer: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // -1 means the name is not in options and was not consumed, so the else branch skips
            // both the name and its value. Only indexes 0 and 1 can match, because options holds
            // two names.
            if (index != -1) {
                if (index == 0) {
                    replyToMessageId = this.replyToMessageIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
                } else if (index == 1) {
                    // A JSON null for answer is rejected here, just as it is for
                    // reply_to_message_id.
                    answer = this.replyToMessageIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answer", "answer", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Both values are required. For example, {"answer":"yes"} on its own throws a
        // missing-property error for replyToMessageId, with JSON name reply_to_message_id.
        return WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content(
            replyToMessageId ?: throw Util.missingProperty("replyToMessageId", "reply_to_message_id", reader),
            answer ?: throw Util.missingProperty("answer", "answer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content?) {
        // Null is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply_to_message_id")
        this.replyToMessageIdAdapter.toJson(writer, value_.replyToMessageId)
        writer.name("answer")
        this.replyToMessageIdAdapter.toJson(writer, value_.answer)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content)", 81, "toString(...)")
    }
}
