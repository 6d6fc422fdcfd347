/*
 * Converts a pre-submit Confirmation between JSON and its Kotlin type, pairing a "question" string
 * with a "buttons" array. The init block prepares the name table, a String adapter and a
 * List<Button> adapter, and fromJson and toJson share these for every call. Parsing collects each
 * field into a nullable local, skips unknown keys, and builds the Confirmation only when both
 * fields were present and non-null. Writing emits question and then buttons, with the list handed
 * whole to the list adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.MoshiAdapters
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmit_ConfirmationJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation>() {
    /**
     * Handles the whole array; how each element is decoded is left to whatever adapter Moshi
     * supplies for Button.
     */
    private val buttonsAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button>>
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        this.options = JsonReader.Options.of("question", "buttons")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "question", "adapter(...)")
        // Types.newParameterizedType gives Moshi the full List<Button> type instead of a raw List,
        // which Moshi needs in order to choose an element adapter.
        this.buttonsAdapter = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(List::class.java, WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button::class.java), "buttons", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation {
        reader.beginObject()
        var buttons: List<WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button>? = null
        var question: String? = null
        while (reader.hasNext()) {
            // Position 0 is "question" and position 1 is "buttons", following the order passed to
            // Options.of.
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        val fromJson = this.buttonsAdapter.fromJson(reader)
                        // Only a JSON null is refused here; an empty array [] yields an empty
                        // list, and nothing here limits how many buttons are accepted.
                        if (fromJson != null) {
                            buttons = fromJson
                        } else {
                            throw Util.unexpectedNull("buttons", "buttons", reader)
                        }
                    }
                } else {
                    val fromJson2 = this.stringAdapter.fromJson(reader)
                    if (fromJson2 != null) {
                        question = fromJson2
                    } else {
                        throw Util.unexpectedNull("question", "question", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // question is checked before buttons, so {"question":"Send?"} fails naming "buttons",
        // while {"buttons":[]} fails naming "question".
        if (question == null) {
            throw Util.missingProperty("question", "question", reader)
        } else if (buttons != null) {
            return WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation(question, buttons)
        } else {
            throw Util.missingProperty("buttons", "buttons", reader)
        }
    }

    override fun toJson(writer: JsonWriter, confirmation: WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation?) {
        if (confirmation != null) {
            writer.beginObject()
            writer.name("question")
            this.stringAdapter.toJson(writer, confirmation.question)
            writer.name("buttons")
            // The list is serialized by the same adapter that parses it, so a written Confirmation
            // reads back through fromJson.
            this.buttonsAdapter.toJson(writer, confirmation.buttons)
            writer.endObject()
            return
        }
        // A null argument throws here rather than producing JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation)", 90, "toString(...)")
    }
}
