/*
 * Converts the content of a satisfaction request, five required strings, between JSON and Content
 * objects. fromJson walks the object key by key and matches each name against options to pick a
 * local slot. It builds Content only after endObject, so all five keys must appear with non-null
 * strings. toJson writes the same five keys back, in a fixed order, through the one shared
 * stringAdapter. Because both directions use the same JSON names, a round trip keeps the key names
 * unchanged.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content
import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequest_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {

    /**
     * The position of each name sets the index that selectName returns, from rating_type at 0 to
     * thank_you_message at 4, and those indexes must match the when branches in fromJson.
     * Inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rating_type",
        "rating_question",
        "followup_question",
        "followup_question_placeholder_text",
        "thank_you_message"
    )

    /**
     * All five fields are Strings, so this single adapter reads and writes every one of them.
     */
    private val stringAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(
        moshi, String::class.java,
        "ratingType", "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var ratingType: String? = null
        var ratingQuestion: String? = null
        var followUpQuestion: String? = null
        var inputFieldHint: String? = null
        var thankYouMessage: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matched option, or -1 for a name not in options.
            // A repeated key overwrites the value stored earlier, so the last one wins.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here at once through
                // unexpectedNull, which is a separate error from a key that never appears.
                0 -> ratingType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ratingType", "rating_type",
                        reader
                    )

                1 -> ratingQuestion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ratingQuestion", "rating_question",
                        reader
                    )

                2 -> followUpQuestion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "followUpQuestion", "followup_question",
                        reader
                    )

                // The JSON key followup_question_placeholder_text fills inputFieldHint. The error
                // names both the property and the key, so a failure can be traced from either
                // side.
                3 -> inputFieldHint =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inputFieldHint", "followup_question_placeholder_text",
                        reader
                    )

                4 -> thankYouMessage =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "thankYouMessage", "thank_you_message",
                        reader
                    )

                -1 -> {
                    // The name and the value of an unknown key are consumed together so the reader
                    // lands on the next key. For example, with {"rating_type":"x","extra":{"a":1}}
                    // the whole nested extra object is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-key checks below run only after endObject, so a missing key is reported once
        // the whole object has been read. A JSON null was already rejected inside the loop.
        reader.endObject()
        return Content(
            ratingType = ratingType ?: throw Util.missingProperty(
                "ratingType",
                "rating_type",
                reader
            ),
            ratingQuestion = ratingQuestion ?: throw Util.missingProperty(
                "ratingQuestion",
                "rating_question",
                reader
            ),
            followUpQuestion = followUpQuestion ?: throw Util.missingProperty(
                "followUpQuestion",
                "followup_question",
                reader
            ),
            inputFieldHint = inputFieldHint ?: throw Util.missingProperty(
                "inputFieldHint",
                "followup_question_placeholder_text",
                reader
            ),
            thankYouMessage = thankYouMessage ?: throw Util.missingProperty(
                "thankYouMessage",
                "thank_you_message",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Content?) {
        if (value_ == null) {
            // A null Content is refused rather than written as JSON null. Callers that need null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and each name is followed directly by its
        // value.
        writer.beginObject()
        writer.name("rating_type")
        stringAdapter.toJson(writer, value_.ratingType)
        writer.name("rating_question")
        stringAdapter.toJson(writer, value_.ratingQuestion)
        writer.name("followup_question")
        stringAdapter.toJson(writer, value_.followUpQuestion)
        writer.name("followup_question_placeholder_text")
        stringAdapter.toJson(writer, value_.inputFieldHint)
        writer.name("thank_you_message")
        stringAdapter.toJson(writer, value_.thankYouMessage)
        writer.endObject()
    }

    override fun toString(): String = StringUtils2.concat(
        "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content)",
        91, "toString(...)"
    )
}
