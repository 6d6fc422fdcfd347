/*
 * Reads and writes the content of a contact form response, with reply_to_message_id and message as
 * required strings and email and name as optional strings. Two String adapters split the work, one
 * for the required keys and one typed as nullable for the optional ones. fromJson accepts the keys
 * in any order, skips unknown ones and checks the required pair only after the object closes.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ContactFormResponse_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content>() {
    /**
     * Indexes 0 to 3 map in this order to reply_to_message_id, message, email and name in the when
     * of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id", "message",
            "email", "name")

    /**
     * Shared by reply_to_message_id and message; a null from it becomes unexpectedNull in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "replyToMessageId")

    /**
     * Shared by email and name; a null result is stored as is.
     */
    private val optionalStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * 83 = 21 prefix characters + 61 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(83) {
            append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content").append(')')
        }

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content {
        var replyToMessageId: String? = null
        var message: String? = null
        var email: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> replyToMessageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
                // An empty string is accepted; only JSON null and a missing key are rejected.
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> email = optionalStringAdapter.fromJson(reader)
                // Unlike message, a missing or null name raises no error.
                3 -> name = optionalStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name is consumed first, then its value, so the loop resumes on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"reply_to_message_id":"r","message":"hi"} builds Content with "r", "hi", a
        // null email and a null name; leaving out message throws missingProperty instead.
        return WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content(
            replyToMessageId ?: throw Util.missingProperty("replyToMessageId", "reply_to_message_id", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            email,
            name
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content?) {
        // A null Content is refused; writing one needs a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply_to_message_id")
        stringAdapter.toJson(writer, value_.replyToMessageId)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        // Null email and name are passed on to the writer, whose serializeNulls setting decides
        // whether they are written or dropped.
        writer.name("email")
        optionalStringAdapter.toJson(writer, value_.email)

        writer.name("name")
        optionalStringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }
}
