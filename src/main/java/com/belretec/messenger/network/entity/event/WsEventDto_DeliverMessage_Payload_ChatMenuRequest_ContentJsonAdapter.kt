/*
 * Converts menu request content, which holds an optional title and horizontalAlignment, a required
 * list of menu options and a required message. The list is read and written through a
 * List<ChatMenuOption> adapter built by MoshiAdapters.createAdapter, so each element goes through
 * the ChatMenuOption adapter that Moshi resolves. fromJson accepts keys in any order. toJson
 * always writes all four keys in the order title, horizontalAlignment, options, message.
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

public class WsEventDto_DeliverMessage_Payload_ChatMenuRequest_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content>() {
    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean type, so a missing or null
     * horizontalAlignment can stay null instead of being forced to a primitive false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean>
    private val nullableStringAdapter: JsonAdapter<String>
    private val optionsAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>>
    /**
     * The branch indexes in fromJson are 0 for title, 1 for horizontalAlignment, 2 for options and
     * 3 for message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "horizontalAlignment", "options", "message")
    private val stringAdapter: JsonAdapter<String>

    init {
        this.nullableStringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "title", "adapter(...)")
        this.nullableBooleanAdapter = MoshiAdapterUtils.adapter(moshi, Boolean::class.javaObjectType, "horizontalAlignment", "adapter(...)")
        // Types.newParameterizedType builds the List<ChatMenuOption> type, so the adapter knows
        // its element type and not just a raw List.
        this.optionsAdapter = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(List::class.java, WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption::class.java), "options", "adapter(...)")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "message", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content {
        reader.beginObject()
        // All four locals start null. title and horizontalAlignment stay null if their keys are
        // absent, while list and message are checked after the loop.
        var list: List<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>? = null
        var message: String? = null
        var title: String? = null
        var horizontalAlignment: Boolean? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index == 0) {
                    title = this.nullableStringAdapter.fromJson(reader)
                } else if (index == 1) {
                    horizontalAlignment = this.nullableBooleanAdapter.fromJson(reader)
                } else if (index == 2) {
                    // Only a JSON null is rejected here, and the error names options_ as the
                    // property and options as the JSON key.
                    list = this.optionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("options_", "options", reader)
                } else if (index == 3) {
                    message = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
            } else {
                // Unknown keys are skipped together with their values. A repeated known key
                // overwrites the earlier one.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The constructor takes title, horizontalAlignment, options and message in that order. For
        // example, {"message":"Pick","options":[{"id":"a","label":"A"}]} yields a null title, a
        // null horizontalAlignment, a one-element option list and the message "Pick".
        return WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content(
            title,
            horizontalAlignment,
            list ?: throw Util.missingProperty("options_", "options", reader),
            message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, content: WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content?) {
        // A null content throws here, so nullable output requires nullSafe().
        if (content == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, content.title)
        writer.name("horizontalAlignment")
        this.nullableBooleanAdapter.toJson(writer, content.horizontalAlignment)
        // The options list goes through optionsAdapter, which writes each element with the
        // ChatMenuOption adapter.
        writer.name("options")
        this.optionsAdapter.toJson(writer, content.options)
        writer.name("message")
        this.stringAdapter.toJson(writer, content.message)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content)", 79, "toString(...)")
    }
}
