/*
 * Converts a form-request message between JSON and FormRequest, using message_id, conversation_id
 * and content as required keys and timestamp as an optional one. fromJson collects values into
 * local variables by the index selectName gives, skips unknown keys, and checks the required keys
 * only after endObject. The content object goes to contentAdapter, which handles the form's own
 * fields. toJson writes all four keys back in options order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Content
import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FormRequest>() {

    /**
     * The index order 0 to 3 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message_id", "conversation_id", "content", "timestamp"
    )

    /**
     * This one String adapter is shared by message_id and conversation_id.
     */
    private val messageIdAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(
        moshi, String::class.java,
        "messageId", "adapter(...)"
    )
    private val contentAdapter: JsonAdapter<Content> = MoshiAdapterUtils.adapter(
        moshi, Content::class.java,
        "content", "adapter(...)"
    )
    private val timestampAdapter: JsonAdapter<String?> = MoshiAdapterUtils.adapter(
        moshi, String::class.java,
        "timestamp", "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): FormRequest {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageId = messageIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationId = messageIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "conversationId", "conversation_id", reader
                    )
                // The nested form content is read in full by contentAdapter, and a null result is
                // rejected, not stored.
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                // timestamp has no null check, so it stays null when absent.
                3 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked here and not in the loop, so keys may arrive in any order.
        // {"content":{...},"message_id":"m","conversation_id":"c"} parses the same as the ordered
        // form.
        return FormRequest(
            messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId = conversationId
                ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            content = content
                ?: throw Util.missingProperty("content", "content", reader),
            timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormRequest?) {
        // Writing a null FormRequest throws here unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        messageIdAdapter.toJson(writer, value_.messageId)
        writer.name("conversation_id")
        messageIdAdapter.toJson(writer, value_.conversationId)
        writer.name("content")
        // contentAdapter writes the nested Content as an object under the content key.
        contentAdapter.toJson(writer, value_.content)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = StringUtils2.concat(
        "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest)", 67,
        "toString(...)"
    )
}
