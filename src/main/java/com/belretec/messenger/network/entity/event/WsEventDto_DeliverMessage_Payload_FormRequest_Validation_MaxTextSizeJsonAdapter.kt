/*
 * Converts the MaxTextSize validation rule between JSON and its Kotlin type, made of an
 * "errorMessage" string and a numeric "limit". init creates the name table and the String and Long
 * adapters once, and fromJson and toJson share them. Parsing fills two nullable locals while
 * walking the object, drops unknown keys, and throws a Moshi error for a null value or a missing
 * field. Serialization always emits errorMessage and then limit.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxTextSizeJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize>() {
    private val options: JsonReader.Options
    /**
     * The limit is carried as a Long and taken as given, with no bounds check in this adapter.
     */
    private val limitAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>

    init {
        this.options = JsonReader.Options.of("errorMessage", "limit")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "errorMessage", "adapter(...)")
        this.limitAdapter = MoshiAdapterUtils.adapter(moshi, Long::class.java, "limit", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize {
        reader.beginObject()
        var limit: Long? = null
        var errorMessage: String? = null
        while (reader.hasNext()) {
            // 0 selects errorMessage and 1 selects limit, following the order given to Options.of.
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        // If "limit" appears twice, only the last value is kept.
                        val fromJson = this.limitAdapter.fromJson(reader)
                        if (fromJson != null) {
                            limit = fromJson
                        } else {
                            throw Util.unexpectedNull("limit", "limit", reader)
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
                // Fields this adapter does not model are consumed and discarded, so the object may
                // carry extra keys.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Both fields are required, and errorMessage is reported first when both are absent, e.g.
        // {} fails on "errorMessage".
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage", reader)
        } else if (limit != null) {
            // For {"errorMessage":"Too long","limit":500} the result is MaxTextSize("Too long",
            // 500).
            return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize(errorMessage, limit)
        } else {
            throw Util.missingProperty("limit", "limit", reader)
        }
    }

    override fun toJson(writer: JsonWriter, maxTextSize: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize?) {
        if (maxTextSize != null) {
            writer.beginObject()
            writer.name("errorMessage")
            this.stringAdapter.toJson(writer, maxTextSize.errorMessage)
            writer.name("limit")
            this.limitAdapter.toJson(writer, maxTextSize.limit)
            writer.endObject()
            return
        }
        // A null value is refused here instead of being written as JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize)", 90, "toString(...)")
    }
}
