/*
 * Converts a pre-submit Button between a JSON object and its Kotlin type; the object holds a
 * string under "label" and an action under "action". The constructor builds the name table and
 * both field adapters once from the given Moshi instance, and every fromJson or toJson call reuses
 * them with no state carried between calls. fromJson takes the keys in any order, skips unknown
 * keys, and rejects a missing key or an explicit null for either field. toJson always writes label
 * before action.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmit_ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button>() {
    private val actionAdapter: JsonAdapter<ActionEventType>
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        // Index 0 is "label" and index 1 is "action", and the branches in fromJson are keyed on
        // these positions, so adding or reordering names means changing those branches too.
        this.options = JsonReader.Options.of("label", "action")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "label", "adapter(...)")
        this.actionAdapter = MoshiAdapterUtils.adapter(moshi, ActionEventType::class.java, "action", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button {
        reader.beginObject()
        var label: String? = null
        var actionEventType: ActionEventType? = null
        while (reader.hasNext()) {
            // selectName returns the position of a known name or -1 for any other; for
            // {"label":"OK","extra":1,"action":...} the loop takes branch 0, then -1, then 1.
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        val fromJson = this.actionAdapter.fromJson(reader)
                        if (fromJson != null) {
                            // A repeated key is read again, and the later value replaces the
                            // earlier one.
                            actionEventType = fromJson
                        } else {
                            throw Util.unexpectedNull("action", "action", reader)
                        }
                    }
                } else {
                    val fromJson2 = this.stringAdapter.fromJson(reader)
                    if (fromJson2 != null) {
                        label = fromJson2
                    } else {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
            } else {
                // An unknown key is dropped together with its whole value, nested objects
                // included, so extra fields sent by the server do not stop parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The presence checks run only after the whole object is read, and label is checked first,
        // so an empty object {} fails naming "label" rather than "action".
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        } else if (actionEventType != null) {
            return WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button(label, actionEventType)
        } else {
            throw Util.missingProperty("action", "action", reader)
        }
    }

    override fun toJson(writer: JsonWriter, button: WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button?) {
        if (button != null) {
            writer.beginObject()
            writer.name("label")
            this.stringAdapter.toJson(writer, button.label)
            writer.name("action")
            this.actionAdapter.toJson(writer, button.action)
            writer.endObject()
            return
        }
        // A null Button is rejected instead of being written as JSON null; callers that need nulls
        // must wrap this adapter with nullSafe().
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button)", 84, "toString(...)")
    }
}
