/*
 * Reads and writes SuggestedArticleAllOf, where category is required and highlights is optional
 * with a null default. fromJson records in a bitmask whether highlights appeared. When it did,
 * fromJson builds the object through the normal constructor. When it did not, it uses Kotlin's
 * defaults-aware constructor, found by reflection and cached.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestedArticleAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedArticleAllOf>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category",
        "highlights")

    private val categoryAdapter: JsonAdapter<BaseCategory> = moshi.adapter(BaseCategory::class.java, emptySet(), "category")
    private val highlightsAdapter: JsonAdapter<SuggestedArticleAllOfHighlights> = moshi.adapter(SuggestedArticleAllOfHighlights::class.java, emptySet(), "highlights")

    /**
     * Cached defaults constructor; concurrent first calls may each look it up, and whichever write
     * lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SuggestedArticleAllOf>? = null

    override fun fromJson(reader: JsonReader): SuggestedArticleAllOf? {
        var category: BaseCategory? = null
        var highlights: SuggestedArticleAllOfHighlights? = null
        // Bit 1 stands for highlights, the second constructor parameter; a set bit tells the
        // defaults constructor to apply that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = categoryAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category",
                            "category", reader)
                    }
                }
                1 -> {
                    highlights = highlightsAdapter.fromJson(reader)
                    // Clearing bit 1 marks highlights as given, even when its JSON value is null:
                    // -1 becomes 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is equal only when highlights was read, so every argument is known and no
        // reflection is needed.
        return if (mask0 == 0xfffffffd.toInt()) {
            SuggestedArticleAllOf(
                category = category ?: throw Util.missingProperty("category", "category", reader),
                highlights = highlights
            )
        } else {
            // These are the parameters of the synthetic constructor: the two properties, then the
            // int mask, then the marker, which is passed as null.
            val localConstructor: Constructor<SuggestedArticleAllOf> = this.constructorRef ?:
                SuggestedArticleAllOf::class.java.getDeclaredConstructor(BaseCategory::class.java, SuggestedArticleAllOfHighlights::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                category ?: throw Util.missingProperty("category", "category", reader),
                highlights,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SuggestedArticleAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("highlights")
        highlightsAdapter.toJson(writer, value.highlights)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append(GENERATED_NULLABLE_TOSTRING).append('(').append("SuggestedArticleAllOf").append(')') }
}
