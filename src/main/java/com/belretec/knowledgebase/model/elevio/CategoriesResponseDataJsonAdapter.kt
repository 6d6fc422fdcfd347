/*
 * Converts CategoriesResponseData to and from a JSON object whose only known key, categories,
 * holds an array of CategoryWithRelation. The list adapter is built once from a parameterized List
 * type so the element type is known when each element is read. Reading skips unknown keys, throws
 * on an explicit null for categories and throws after the object closes if the key never appeared;
 * an empty array is accepted and gives an empty list. Writing emits only the categories key.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CategoriesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponseData>()
    {
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("CategoriesResponseData")
      append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val categoriesAdapter: JsonAdapter<List<CategoryWithRelation>> =
      MoshiAdapters.createAdapter<List<CategoryWithRelation>>(moshi,
      Types.newParameterizedType(List::class.java, CategoryWithRelation::class.java), "categories",
      "adapter(...)")

  public override fun fromJson(reader: JsonReader): CategoriesResponseData {
    var categories: List<CategoryWithRelation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // categories kt:List<CategoryWithRelation>
            categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return CategoriesResponseData(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CategoriesResponseData?) {
    // A null value is refused here; callers that handle nullable values wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.endObject()
  }
}
