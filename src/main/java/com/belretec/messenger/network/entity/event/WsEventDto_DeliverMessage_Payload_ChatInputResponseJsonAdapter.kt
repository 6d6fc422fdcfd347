/*
 * Reads and writes a chat input response made of message_id, conversation_id, a nested content
 * object and an optional timestamp. fromJson collects each key into a local variable as it appears
 * and builds the response only after endObject, so the JSON keys may come in any order. The nested
 * object is handed to the Content adapter that Moshi supplies. toJson writes the four keys in a
 * fixed order and passes content back to the same nested adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatInputResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatInputResponse>() {
    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content>
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")
    /**
     * Shared by message_id and conversation_id, and fromJson rejects a JSON null for both of them.
     */
    private val stringAdapter: JsonAdapter<String>
    /**
     * A separate String adapter used only for timestamp, and its result is stored without a null
     * check.
     */
    private val timestampAdapter: JsonAdapter<String>

    init {
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "messageId", "adapter(...)")
        this.contentAdapter = MoshiAdapterUtils.adapter(moshi, WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content::class.java, "content", "adapter(...)")
        this.timestampAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "timestamp", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatInputResponse {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            // An unknown key returns -1 and its name and value are both skipped. A repeated known
            // key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> messageId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // The nested adapter consumes the whole content object, so the loop resumes at the
                // next key of this object.
                2 -> content = this.contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> timestamp = this.timestampAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each required value that is absent throws a JsonDataException naming both its Kotlin and
        // JSON names. For example, a body holding only message_id and content fails on
        // conversation_id. timestamp may stay null.
        return WsEventDto.DeliverMessage.Payload.ChatInputResponse(
            messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            timestamp
        )
    }

    /**
     * A null response is refused with an exception instead of being written as JSON null, and
     * callers who want null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: WsEventDto.DeliverMessage.Payload.ChatInputResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        this.stringAdapter.toJson(writer, response.messageId)
        writer.name("conversation_id")
        this.stringAdapter.toJson(writer, response.conversationId)
        writer.name("content")
        this.contentAdapter.toJson(writer, response.content)
        // The timestamp key is written even when the value is null, and what appears for it is
        // left to timestampAdapter.
        writer.name("timestamp")
        this.timestampAdapter.toJson(writer, response.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.ChatInputResponse)", 73, "toString(...)")
    }
}
