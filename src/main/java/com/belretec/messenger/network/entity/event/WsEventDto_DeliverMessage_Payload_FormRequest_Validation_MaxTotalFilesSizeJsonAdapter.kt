/*
 * Converts the MaxTotalFilesSize validation rule between JSON and its Kotlin type, made of an
 * "errorMessage" string and a numeric "limit". Its field adapters and name table are built in init
 * and shared by both directions. fromJson accepts the keys in any order, ignores unknown ones, and
 * throws for a null or missing field; toJson writes errorMessage and then limit. The JSON keys are
 * the same as those of the other size rules, so the JSON alone does not say which rule type it
 * belongs to.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxTotalFilesSizeJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize>() {
    private val options: JsonReader.Options
    /**
     * Parses and writes limit as a Long; this adapter neither scales it nor checks its range.
     */
    private val limitAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>

    init {
        this.options = JsonReader.Options.of("errorMessage", "limit")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "errorMessage", "adapter(...)")
        this.limitAdapter = MoshiAdapterUtils.adapter(moshi, Long::class.java, "limit", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize {
        reader.beginObject()
        // Each field starts as null and becomes non-null only when its key is read; this is how
        // missing keys are found after the loop.
        var limit: Long? = null
        var errorMessage: String? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        // An explicit "limit": null is rejected at once rather than being treated
                        // as absent.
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
                // Unknown names and their values are skipped whole, nested structures included.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The checks run in declaration order, errorMessage first, so {"limit":1} fails naming
        // "errorMessage".
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage", reader)
        } else if (limit != null) {
            // For {"errorMessage":"Too much","limit":20971520} the result is
            // MaxTotalFilesSize("Too much", 20971520).
            return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize(errorMessage, limit)
        } else {
            throw Util.missingProperty("limit", "limit", reader)
        }
    }

    override fun toJson(writer: JsonWriter, maxTotalFilesSize: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize?) {
        if (maxTotalFilesSize != null) {
            writer.beginObject()
            writer.name("errorMessage")
            this.stringAdapter.toJson(writer, maxTotalFilesSize.errorMessage)
            writer.name("limit")
            this.limitAdapter.toJson(writer, maxTotalFilesSize.limit)
            writer.endObject()
            return
        }
        // A null rule throws; wrap the adapter with nullSafe() to allow nulls.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize)", 96, "toString(...)")
    }
}
