/*
 * Converts the MaxSingleFileSize validation rule between JSON and its Kotlin type, using an
 * "errorMessage" string and a numeric "limit". The adapters built in init are reused by both
 * directions. fromJson reads the keys in any order into nullable locals, ignores names it does not
 * know, and fails with a Moshi error on any null or missing field. toJson writes the two fields in
 * a fixed order and refuses a null rule.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxSingleFileSizeJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize>() {
    private val options: JsonReader.Options
    /**
     * Reads and writes the limit as a Long; no sign or range check is applied here, so 0 or a
     * negative limit passes through unchanged.
     */
    private val limitAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>

    init {
        this.options = JsonReader.Options.of("errorMessage", "limit")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "errorMessage", "adapter(...)")
        this.limitAdapter = MoshiAdapterUtils.adapter(moshi, Long::class.java, "limit", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize {
        reader.beginObject()
        // A null local means the key has not been seen yet; a limit of 0 is still non-null, so it
        // counts as present.
        var limit: Long? = null
        var errorMessage: String? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        // The JSON value must be something the Long adapter accepts; an explicit
                        // null fails just below, naming "limit".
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
                // Skipping both the name and its value keeps the reader positioned at the next
                // key.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // errorMessage is checked before limit, so an object missing both fails naming
        // "errorMessage".
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage", reader)
        } else if (limit != null) {
            // For {"limit":5242880,"errorMessage":"Too big"} the keys arrive in reverse order, yet
            // the result is MaxSingleFileSize("Too big", 5242880).
            return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize(errorMessage, limit)
        } else {
            throw Util.missingProperty("limit", "limit", reader)
        }
    }

    override fun toJson(writer: JsonWriter, maxSingleFileSize: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize?) {
        if (maxSingleFileSize != null) {
            writer.beginObject()
            writer.name("errorMessage")
            this.stringAdapter.toJson(writer, maxSingleFileSize.errorMessage)
            writer.name("limit")
            this.limitAdapter.toJson(writer, maxSingleFileSize.limit)
            writer.endObject()
            return
        }
        // A null rule throws here; use nullSafe() when nulls must be written.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize)", 96, "toString(...)")
    }
}
