/*
 * Converts WsEventDto.FormSubmissionSuccessful.Payload to and from a JSON object with four string
 * fields: conversation_id, timestamp, message_id and formId. A single String adapter serves all
 * four. fromJson reads keys in any order, skips unknown ones and requires all four to be present
 * and non-null, so it always ends in the primary constructor. toJson writes the four keys in the
 * same order as the options.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_FormSubmissionSuccessful_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.FormSubmissionSuccessful.Payload>() {
    /**
     * The position of each name is the index selectName returns, so it must stay aligned with the
     * when branches. formId is matched exactly as written, without the snake_case the other keys
     * use.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "conversation_id",
        "timestamp",
        "message_id",
        "formId"
    )

    /**
     * Although it is obtained with the label conversationId, this one adapter also reads and
     * writes timestamp, messageId and formId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "conversationId"
    )

    override fun fromJson(reader: JsonReader): WsEventDto.FormSubmissionSuccessful.Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        var messageId: String? = null
        var formId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the four keys fails at once through
                    // Util.unexpectedNull, which names both the Kotlin property and the JSON key.
                    // A repeated key simply overwrites the earlier value.
                    conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversationId",
                        "conversation_id",
                        reader
                    )
                }

                1 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader
                    )
                }

                2 -> {
                    messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "messageId",
                        "message_id",
                        reader
                    )
                }

                3 -> {
                    formId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formId",
                        "formId",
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
        // Missing fields are checked in argument order, so a body lacking both timestamp and
        // formId fails on timestamp first.
        return WsEventDto.FormSubmissionSuccessful.Payload(
            conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            formId = formId ?: throw Util.missingProperty("formId", "formId", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WsEventDto.FormSubmissionSuccessful.Payload?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("message_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("formId")
        stringAdapter.toJson(writer, value.formId)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WsEventDto.FormSubmissionSuccessful.Payload)"
}
