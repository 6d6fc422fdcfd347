/*
 * Reads and writes the content of a satisfaction response: the id of the message being answered,
 * an integer score and an optional comment. fromJson fills one local variable for each known key
 * and skips unknown keys. After endObject it requires reply_to_message_id and score and leaves
 * comment null when it is absent. toJson writes the three keys in the same order as options.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content
import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionResponse_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {

    /**
     * The index of each name, 0 to 2, selects the when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reply_to_message_id",
        "score",
        "comment"
    )

    private val replyToMessageIdAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(
        moshi,
        String::class.java,
        "replyToMessageId",
        "adapter(...)"
    )
    /**
     * The primitive int type is used, so score is treated as a required non-null Int in both
     * directions.
     */
    private val scoreAdapter: JsonAdapter<Int> = MoshiAdapterUtils.adapter(
        moshi,
        Int::class.javaPrimitiveType!!,
        "score",
        "adapter(...)"
    )
    private val commentAdapter: JsonAdapter<String?> = MoshiAdapterUtils.adapter(
        moshi,
        String::class.java,
        "comment",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var replyToMessageId: String? = null
        // score is held as Int? so that null can mean "not seen yet" until the final check.
        var score: Int? = null
        var comment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> replyToMessageId = replyToMessageIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "replyToMessageId", "reply_to_message_id",
                        reader
                    )
                // Example: "score":4 stores 4. A JSON null is never stored as the score, so it
                // cannot pass for a real value.
                1 -> score = scoreAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("score", "score", reader)
                // comment is kept as returned, with no null check, so an explicit null and an
                // absent key both leave it null.
                2 -> comment = commentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"score":5,"reply_to_message_id":"m1","x":true} the branches run 1, 0, -1 and the
        // result is Content("m1", 5, null).
        return Content(
            replyToMessageId = replyToMessageId ?: throw Util.missingProperty(
                "replyToMessageId", "reply_to_message_id",
                reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            comment = comment
        )
    }

    override fun toJson(writer: JsonWriter, value_: Content?) {
        // A null Content is refused here. Wrapping the adapter with nullSafe() is how null gets
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply_to_message_id")
        replyToMessageIdAdapter.toJson(writer, value_.replyToMessageId)
        writer.name("score")
        scoreAdapter.toJson(writer, value_.score)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String = StringUtils2.concat(
        "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content)",
        92, "toString(...)"
    )
}
