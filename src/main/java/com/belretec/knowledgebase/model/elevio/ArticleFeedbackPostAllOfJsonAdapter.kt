/*
 * Adapter for ArticleFeedbackPostAllOf whose reaction is handled by the adapter Moshi supplies for
 * NoEntries. fromJson has no normal return. On a reaction key it reads the value and then throws
 * ClassCastException. Without that key it closes the object and throws missingProperty. toJson
 * writes a single reaction key and passes null to the NoEntries adapter instead of a field of
 * value_.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.NoEntries
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf]
 */
class ArticleFeedbackPostAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf>() {
    private val options = JsonReader.Options.of("reaction")

    private val reactionAdapter = moshi.adapter<NoEntries>(NoEntries::class.java, setOf(), "reaction")

    override fun fromJson(reader: JsonReader): com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched names are not consumed by selectName, so the name and its value
                    // are skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter returns null, unexpectedNull is thrown before the
                    // ClassCastException below is reached.
                    reactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reaction", "reaction", reader)
                    // A read reaction can never be turned into an ArticleFeedbackPostAllOf
                    throw ClassCastException()
                }
                else -> {
                    // Unknown id, skip
                }
            }
        }

        reader.endObject()
        // Reached only when no reaction key was present, since the reaction branch always throws.
        throw Util.missingProperty("reaction", "reaction", reader)
    }

    override fun toJson(writer: JsonWriter, value_: com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("reaction")
            reactionAdapter.toJson(writer, null)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleFeedbackPostAllOf)"

}
