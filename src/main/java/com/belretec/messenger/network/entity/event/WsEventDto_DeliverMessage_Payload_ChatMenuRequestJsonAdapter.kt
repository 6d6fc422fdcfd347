/*
 * Reads and writes a chat menu request whose shape matches the chat input response: two required
 * id strings, a required nested content object and an optional timestamp. Values are gathered
 * while the object is read and checked only at the end, so key order in the input does not matter.
 * The nested content is delegated both ways to the ChatMenuRequest.Content adapter from Moshi,
 * which in turn handles the menu options.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatMenuRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest>() {
    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content>
    /**
     * Indexes 0 to 3 correspond to the when branches in fromJson, and output key order in toJson
     * follows this same sequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")
    /**
     * Reads both message_id and conversation_id, and in either case a JSON null throws an
     * unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String>
    /**
     * Kept apart from stringAdapter because timestamp is optional, and its value is assigned
     * without any null check.
     */
    private val timestampAdapter: JsonAdapter<String>

    init {
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "messageId", "adapter(...)")
        this.contentAdapter = MoshiAdapterUtils.adapter(moshi, WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content::class.java, "content", "adapter(...)")
        this.timestampAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "timestamp", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuRequest {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            // A name not in options gives -1 and is skipped along with its value. If a key
            // repeats, the last occurrence wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> messageId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // The nested adapter reads the entire content object before control returns to
                // this loop.
                2 -> content = this.contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> timestamp = this.timestampAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any missing required key raises a JsonDataException with the Kotlin and JSON names. For
        // example, an object with only content and timestamp fails first on messageId. A missing
        // timestamp simply stays null.
        return WsEventDto.DeliverMessage.Payload.ChatMenuRequest(
            messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            timestamp
        )
    }

    override fun toJson(writer: JsonWriter, request: WsEventDto.DeliverMessage.Payload.ChatMenuRequest?) {
        // Writing a null request throws, so nullable values need nullSafe().
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        this.stringAdapter.toJson(writer, request.messageId)
        writer.name("conversation_id")
        this.stringAdapter.toJson(writer, request.conversationId)
        writer.name("content")
        this.contentAdapter.toJson(writer, request.content)
        writer.name("timestamp")
        this.timestampAdapter.toJson(writer, request.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.ChatMenuRequest)", 71, "toString(...)")
    }
}
