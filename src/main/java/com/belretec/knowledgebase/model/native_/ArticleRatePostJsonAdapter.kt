/*
 * Converts ArticleRatePost to and from a JSON object with a required "reaction" and an optional
 * "pageUrl", each value handled by an adapter looked up from Moshi once at construction. Reading
 * gathers members in any order and builds the object only after the closing brace, while writing
 * always emits both names with reaction first.
 */
package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.chat.PolarityCode as Reaction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleRatePostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRatePost>() {
    /**
     * The index order matters: "reaction" is 0 and "pageUrl" is 1, matching the when branches in
     * fromJson, so reordering these names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reaction", "pageUrl")

    /**
     * Reaction is an import alias, and this is whatever adapter Moshi supplies for that type.
     */
    private val reactionAdapter: JsonAdapter<Reaction> = moshi.adapter(Reaction::class.java, emptySet(), "reaction")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleRatePost)"

    override fun fromJson(reader: JsonReader): ArticleRatePost {
        var reaction: Reaction? = null
        var pageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for reaction throws at once, and a repeated key overwrites the
                // earlier value.
                0 -> reaction = reactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reaction", "reaction", reader)
                // pageUrl may be absent or null, and both leave it null.
                1 -> pageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing reaction is detected only here, after endObject.
        return ArticleRatePost(
            reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader),
            pageUrl = pageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleRatePost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reaction")
        reactionAdapter.toJson(writer, value_.reaction)
        writer.name("pageUrl")
        nullableStringAdapter.toJson(writer, value_.pageUrl)
        writer.endObject()
    }
}
