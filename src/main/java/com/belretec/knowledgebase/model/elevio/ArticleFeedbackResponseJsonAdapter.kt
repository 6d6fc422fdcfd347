/*
 * Converts between JSON objects and ArticleFeedbackResponse, a wrapper that holds one required
 * ArticleFeedbackResponseData under the key "data". fromJson passes that key's value to the nested
 * data adapter, which in turn reads the articleFeedback object. Unknown keys are skipped and the
 * result is built only after the object closes. toJson writes the one key and delegates its value
 * to the same nested adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleFeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFeedbackResponse>() {

    /**
     * Index 0 is "data" and any other key gets -1, which the loop skips together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<ArticleFeedbackResponseData> = moshi.adapter(ArticleFeedbackResponseData::class.java, setOf<Annotation>(), "data")

    override fun fromJson(reader: JsonReader): ArticleFeedbackResponse? {
        var data: ArticleFeedbackResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here. An absent key is caught later by
                    // missingProperty once the whole object has been read.
                    if (data == null) {
                        throw unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleFeedbackResponse(
            data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleFeedbackResponse?) {
        // Writing null needs the nullSafe() wrapper, because this adapter always emits an object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 equals 21 prefix characters plus 23 for the class name plus 1 for the closing
        // parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ArticleFeedbackResponse").append(')')
        }
    }
}
