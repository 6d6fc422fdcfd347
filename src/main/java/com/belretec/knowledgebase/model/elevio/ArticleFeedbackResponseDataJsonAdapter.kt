/*
 * Converts between JSON objects and ArticleFeedbackResponseData, whose one required property,
 * articleFeedback, is handled by an AsyncResult adapter taken from the shared Moshi instance.
 * fromJson reads the object's keys once. It hands the matching key's value to that nested adapter,
 * skips every other key, and builds the result only after the closing brace. toJson writes that
 * single key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleFeedbackResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFeedbackResponseData>() {

    /**
     * selectName returns 0 for "articleFeedback" and -1 for any other key. A repeated key simply
     * overwrites the earlier value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleFeedback")

    private val articleFeedbackAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java, setOf<Annotation>(), "articleFeedback")

    override fun fromJson(reader: JsonReader): ArticleFeedbackResponseData? {
        var articleFeedback: AsyncResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleFeedback = articleFeedbackAdapter.fromJson(reader)
                    // A JSON null for the key fails at once. A key that never appears fails only
                    // after endObject, through missingProperty.
                    if (articleFeedback == null) {
                        throw unexpectedNull("articleFeedback", "articleFeedback", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleFeedbackResponseData(
            articleFeedback = articleFeedback ?: throw missingProperty("articleFeedback", "articleFeedback", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleFeedbackResponseData?) {
        // There is no JSON form for a null value here, so a caller that must write null has to use
        // the nullSafe() wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleFeedback")
        articleFeedbackAdapter.toJson(writer, value.articleFeedback)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact length of the built text: 21 characters of prefix, 27 of class name and
        // 1 for the parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ArticleFeedbackResponseData").append(')')
        }
    }
}
