/*
 * Converts BaseCategory to and from a JSON object with the string keys id and title, reading both
 * through one shared string adapter. Reading matches names against the options table, skips
 * unknown keys with their values and rejects an explicit null on either key as soon as it is read.
 * After the object closes, an absent key raises a missing-property error, so both keys are
 * required; if a key repeats, the last value wins. Writing emits both keys in the same order.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BaseCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<BaseCategory>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("BaseCategory")
      append(')')
    }

  /**
   * Index 0 is id and index 1 is title, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val stringAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter<String>(moshi, String::class.java, "id", "adapter(...)")

  public override fun fromJson(reader: JsonReader): BaseCategory {
    var id: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // id kt:String
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          }
        1 -> {
            // title kt:String
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping the value as well as the name leaves the reader at the next name.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return BaseCategory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BaseCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
