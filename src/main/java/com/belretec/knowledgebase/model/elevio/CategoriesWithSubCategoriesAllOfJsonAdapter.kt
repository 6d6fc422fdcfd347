/*
 * Converts CategoriesWithSubCategoriesAllOf to and from a JSON object with a single subCategories
 * key. Reading walks the object's names, passes the subCategories value to a list adapter obtained
 * from Moshi, and skips any other key. Writing emits that one key through the same list adapter,
 * which is resolved once at construction and reused in both directions.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesWithSubCategoriesAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesWithSubCategoriesAllOf>() {
    /**
     * Pre-encoded name table: selectName returns 0 for subCategories and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subCategories")

    private val subCategoriesAdapter = moshi.adapter<List<CategoriesWithArticlesItem>>(Types.newParameterizedType(List::class.java, CategoriesWithArticlesItem::class.java), emptySet(), "subCategories")

    override fun fromJson(reader: JsonReader): CategoriesWithSubCategoriesAllOf {
        var subCategories: List<CategoriesWithArticlesItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subCategories = subCategoriesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subCategories", "subCategories", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for the key has already failed with unexpectedNull; a key never seen fails
        // here with missingProperty.
        return CategoriesWithSubCategoriesAllOf(
            subCategories = subCategories ?: throw Util.missingProperty("subCategories", "subCategories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoriesWithSubCategoriesAllOf?) {
        // Null is rejected rather than written; callers who need null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subCategories")
        subCategoriesAdapter.toJson(writer, value.subCategories)
        writer.endObject()

    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CategoriesWithSubCategoriesAllOf")
        append(')')
    }
}
