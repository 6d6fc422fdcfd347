/*
 * Converts ArticleViewResponse to and from a JSON object that holds one required data key, whose
 * value is parsed by the ArticleViewResponseData adapter taken from Moshi. Parsing skips extra
 * keys, so {"data":{...},"meta":1} still yields a response. A null data value or a missing key
 * throws instead.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleViewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewResponse>() {
    private val options = JsonReader.Options.of("data")
    private val dataAdapter = MoshiAdapterUtils.adapter(moshi, ArticleViewResponseData::class.java, "data", "adapter(...)")

    override fun fromJson(reader: JsonReader): ArticleViewResponse {
        var data: ArticleViewResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name the property data_ and the JSON key data. A later duplicate
                // key overwrites an earlier one.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleViewResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleViewResponse?) {
        // Null input is rejected rather than written as JSON null, and nullSafe() is the wrapper
        // for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = StringUtils2.concat("GeneratedJsonAdapter(ArticleViewResponse)", 41, "toString(...)")
}
