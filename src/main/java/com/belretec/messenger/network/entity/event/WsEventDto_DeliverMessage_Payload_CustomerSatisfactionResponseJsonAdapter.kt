/*
 * Maps a satisfaction-response message between JSON and CustomerSatisfactionResponse: message_id,
 * conversation_id and content are required, while timestamp is optional. fromJson collects each
 * known key into a local variable and skips the rest. After endObject it builds the object,
 * throwing for any required key that never appeared. The nested content object is handed to
 * contentAdapter, so that adapter's own rules apply while this loop runs. toJson writes all four
 * keys in options order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content
import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerSatisfactionResponse>() {

    /**
     * The indexes 0 to 3 of these names are the cases of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message_id", "conversation_id", "content", "timestamp"
    )

    /**
     * Both ids are plain strings, so this adapter also reads and writes conversation_id.
     */
    private val messageIdAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(
        moshi,
        String::class.java,
        "messageId",
        "adapter(...)"
    )
    private val contentAdapter: JsonAdapter<Content> = MoshiAdapterUtils.adapter(
        moshi,
        Content::class.java,
        "content",
        "adapter(...)"
    )
    /**
     * This adapter is typed as nullable. fromJson stores its result without a null check, so
     * timestamp stays null when the key is absent or the adapter returns null.
     */
    private val timestampAdapter: JsonAdapter<String?> = MoshiAdapterUtils.adapter(
        moshi,
        String::class.java,
        "timestamp",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): CustomerSatisfactionResponse {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageId = messageIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                // conversation_id reuses messageIdAdapter but reports its errors under its own
                // property and key names.
                1 -> conversationId = messageIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "conversationId", "conversation_id",
                        reader
                    )
                // contentAdapter reads the whole nested object before the loop moves on, and any
                // exception it throws passes straight out of this fromJson.
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content", "content",
                    reader
                )
                3 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message_id":"m","conversation_id":"c","content":{...}} with no timestamp
        // gives timestamp = null. Leaving out conversation_id instead throws missingProperty here.
        return CustomerSatisfactionResponse(
            messageId = messageId ?: throw Util.missingProperty(
                "messageId",
                "message_id",
                reader
            ),
            conversationId = conversationId ?: throw Util.missingProperty(
                "conversationId",
                "conversation_id",
                reader
            ),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerSatisfactionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        messageIdAdapter.toJson(writer, value_.messageId)
        writer.name("conversation_id")
        messageIdAdapter.toJson(writer, value_.conversationId)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("timestamp")
        // timestamp is written even when it is null. With Moshi, the writer's serializeNulls
        // setting decides whether the pair appears as null or is left out.
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = StringUtils2.concat(
        "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse)",
        84, "toString(...)"
    )
}
