/*
 * Converts the Regex validation rule between JSON and its Kotlin type, using two string fields,
 * "errorMessage" and "value". One String adapter from init serves both fields in both directions,
 * and only the name position decides which local receives a string. fromJson skips unknown keys
 * and throws a Moshi error for a null or missing field, and toJson writes errorMessage and then
 * value. The pattern text is carried as a plain string: it is neither compiled nor checked here,
 * so any string is accepted.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_RegexJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex>() {
    private val options: JsonReader.Options
    /**
     * Both fields are Strings, so this single adapter replaces one per field.
     */
    private val stringAdapter: JsonAdapter<String>

    init {
        this.options = JsonReader.Options.of("errorMessage", "value")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "errorMessage", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex {
        reader.beginObject()
        var errorMessage: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            // Position 1 ("value") and position 0 ("errorMessage") both read through
            // stringAdapter; swapping the branches would silently swap the fields.
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        val fromJson = this.stringAdapter.fromJson(reader)
                        if (fromJson != null) {
                            value = fromJson
                        } else {
                            // The error names the property as value__ along with the JSON key
                            // "value", which matters when searching for it in messages.
                            throw Util.unexpectedNull("value__", "value", reader)
                        }
                    }
                } else {
                    val fromJson2 = this.stringAdapter.fromJson(reader)
                    if (fromJson2 != null) {
                        errorMessage = fromJson2
                    } else {
                        throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                    }
                }
            } else {
                // Extra keys are consumed with their values and ignored.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // With {"value":"^[0-9]+$"} alone, parsing fails naming "errorMessage", because that field
        // is checked first.
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage", reader)
        } else if (value != null) {
            // For {"errorMessage":"Digits only","value":"^[0-9]+$"} the result is Regex("Digits
            // only", "^[0-9]+$"), with the pattern kept verbatim.
            return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex(errorMessage, value)
        } else {
            throw Util.missingProperty("value__", "value", reader)
        }
    }

    override fun toJson(writer: JsonWriter, regex: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex?) {
        if (regex != null) {
            writer.beginObject()
            writer.name("errorMessage")
            this.stringAdapter.toJson(writer, regex.errorMessage)
            writer.name("value")
            this.stringAdapter.toJson(writer, regex.value)
            writer.endObject()
            return
        }
        // A null rule throws here; nullSafe() is needed for nullable values.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex)", 84, "toString(...)")
    }
}
