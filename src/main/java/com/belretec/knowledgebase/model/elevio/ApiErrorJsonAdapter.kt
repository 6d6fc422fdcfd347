/*
 * Converts between JSON objects and ApiError values, reading and writing only the "message" key
 * through a String adapter obtained from the Moshi instance. Reading walks the object name by name
 * and fails unless a non-null message was seen.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    /**
     * selectName returns index 0 for "message" and -1 for any other name.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("message")
    private val messageAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(moshi, String::class.java, "message", "adapter(...)")

    override fun fromJson(reader: JsonReader): ApiError {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectName = reader.selectName(nameOptions)
            // Unknown keys are skipped along with their values, so extra fields in the payload do
            // not stop parsing.
            if (selectName == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                if (selectName != 0) {
                    continue
                } else {
                    val fromJson = messageAdapter.fromJson(reader)
                    if (fromJson != null) {
                        message = fromJson
                    } else {
                        // A JSON null for message is rejected here, while a missing key is
                        // rejected only after the object closes.
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        return if (message != null) {
            ApiError(message)
        } else {
            throw Util.missingProperty("message", "message", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(ApiError)", 30, "toString(...)")
    }
}
