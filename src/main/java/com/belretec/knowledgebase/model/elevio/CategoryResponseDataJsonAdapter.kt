/*
 * Reads and writes a CategoryResponseData as a JSON object with one required "category" key, whose
 * value goes through the CategoryWithRelation adapter that Moshi supplies at construction.
 * fromJson walks every key in the object, keeps the value of "category" and skips any other key.
 * If the key is absent or holds a JSON null, fromJson throws rather than returning an object with
 * a gap. toJson writes the single key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CategoryResponseData]. It uses [CategoryWithRelation]'s adapter for its field.
 */
class CategoryResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryResponseData>() {

    /**
     * selectName returns 0 for "category" and -1 for any other name, which sends it to the else
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category")

    private val categoryAdapter: JsonAdapter<CategoryWithRelation> =
        moshi.adapter(CategoryWithRelation::class.java, emptySet(), "category")

    override fun fromJson(reader: JsonReader): CategoryResponseData {

        var category: CategoryWithRelation? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "category" appears twice, the later value overwrites the earlier one.
                0 -> category = categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                else -> {
                    // Both the unknown name and its whole value, nested objects included, must be
                    // consumed so that the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null here means the key never appeared, because a present null already threw inside
        // the loop.
        return category?.let { CategoryResponseData(it) }
            ?: throw Util.missingProperty("category", "category", reader)
    }

    override fun toJson(writer: JsonWriter, value: CategoryResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length: 21 characters of "GeneratedJsonAdapter(", 20 of
     * "CategoryResponseData" and the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CategoryResponseData").append(')')
    }
}
