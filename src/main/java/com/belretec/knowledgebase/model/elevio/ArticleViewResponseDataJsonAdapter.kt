/*
 * Reads and writes ArticleViewResponseData as a JSON object whose only known key is articleView,
 * and hands the value itself to an AsyncResult adapter built from the Moshi instance at
 * construction. fromJson scans every key, keeps the last articleView seen, and skips unknown keys.
 * It throws if the key is null or absent. toJson writes that single key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleViewResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewResponseData>() {
    /**
     * selectName returns 0 for articleView and -1 for any other key.
     */
    private val options = JsonReader.Options.of("articleView")
    private val articleViewAdapter = MoshiAdapterUtils.adapter(moshi, AsyncResult::class.java, "articleView", "adapter(...)")

    override fun fromJson(reader: JsonReader): ArticleViewResponseData {
        var articleView: AsyncResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> articleView = articleViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleView", "articleView", reader)
                -1 -> {
                    // Both the name and its value must be skipped so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleViewResponseData(
            articleView = articleView ?: throw Util.missingProperty("articleView", "articleView", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleViewResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleView")
        articleViewAdapter.toJson(writer, value_.articleView)
        writer.endObject()
    }

    override fun toString(): String = StringUtils2.concat("GeneratedJsonAdapter(ArticleViewResponseData)", 45, "toString(...)")
}
