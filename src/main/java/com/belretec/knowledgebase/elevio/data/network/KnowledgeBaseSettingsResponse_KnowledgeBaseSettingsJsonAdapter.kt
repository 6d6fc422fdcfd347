/*
 * Reads and writes KnowledgeBaseSettings as a JSON object whose only known key is
 * article_feedback_enabled, mapped to the property articleFeedBackEnabled. Unknown keys are
 * skipped. A missing key or a JSON null raises an error rather than defaulting to false, so a
 * reply cannot silently disable feedback.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class KnowledgeBaseSettingsResponse_KnowledgeBaseSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KnowledgeBaseSettings>() {
    public override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("KnowledgeBaseSettingsResponse.KnowledgeBaseSettings")
                .append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("article_feedback_enabled")

    private val articleFeedbackEnabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "articleFeedBackEnabled")

    public override fun fromJson(reader: JsonReader): KnowledgeBaseSettings? {
        // The value is held as a nullable Boolean so that an absent key can be told apart from an
        // explicit false until the object ends.
        var articleFeedbackEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or non-boolean token is rejected, so {"article_feedback_enabled":"true"}
                // fails instead of reading as true. A repeated key keeps its last value.
                0 -> articleFeedbackEnabled = articleFeedbackEnabledAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articleFeedBackEnabled",
                            "article_feedback_enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping whole values lets
                    // {"other":{"a":[1]},"article_feedback_enabled":true} still read true.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} throws a missing-property error here, while {"article_feedback_enabled":false} yields
        // false.
        return KnowledgeBaseSettings(
            articleFeedBackEnabled = articleFeedbackEnabled ?: throw Util.missingProperty("articleFeedBackEnabled", "article_feedback_enabled", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: KnowledgeBaseSettings?) {
        // A null value is refused outright, so callers must wrap this adapter with nullSafe() to
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article_feedback_enabled")
        articleFeedbackEnabledAdapter.toJson(writer, value_.articleFeedBackEnabled)
        writer.endObject()
    }
}
