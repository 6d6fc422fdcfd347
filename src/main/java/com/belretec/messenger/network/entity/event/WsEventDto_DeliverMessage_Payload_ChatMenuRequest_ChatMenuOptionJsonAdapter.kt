/*
 * Converts one menu option, made of a required id and a required label, between JSON and its
 * Kotlin object. A single String adapter taken from Moshi reads and writes both keys. Input keys
 * may appear in any order, and output always puts id before label.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatMenuRequest_ChatMenuOptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>() {
    /**
     * Index 0 is id and index 1 is label in the branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")
    private val stringAdapter: JsonAdapter<String>

    init {
        // Although it is looked up under the name id, this adapter is also used for label.
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "id", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption {
        reader.beginObject()
        var id: String? = null
        var label: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // -1 marks a name outside options that is still unread, so the else branch skips the
            // name and then its value. A JSON null for either known key throws.
            if (index != -1) {
                if (index == 0) {
                    id = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                } else if (index == 1) {
                    label = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Both fields are required. For example, {"id":"a"} fails with a missing-property error
        // for label.
        return WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption(
            id ?: throw Util.missingProperty("id", "id", reader),
            label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, option: WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption?) {
        // A null option is rejected with an exception, not written as JSON null.
        if (option == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, option.id)
        writer.name("label")
        this.stringAdapter.toJson(writer, option.label)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption)", 86, "toString(...)")
    }
}
