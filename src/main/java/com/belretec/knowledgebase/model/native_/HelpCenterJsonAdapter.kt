/*
 * Converts HelpCenter to and from a JSON object with required string members "id" and "name" and
 * an optional "collection" decoded by Moshi's HelpCenterCollection adapter. Reading accepts
 * members in any order, skips unknown ones and builds the object after the closing brace. Writing
 * emits id, name and collection in that order. A missing or null collection is allowed and leaves
 * collection null, while id and name must be present and non-null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelpCenterJsonAdapter(moshi: Moshi) : JsonAdapter<HelpCenter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "collection")

    /**
     * Serves both id and name; only the lookup label says "id".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableHelpCenterCollectionAdapter: JsonAdapter<HelpCenterCollection?> = moshi.adapter(HelpCenterCollection::class.java, emptySet(), "collection")

    override fun toString(): String = "GeneratedJsonAdapter(HelpCenter)"

    override fun fromJson(reader: JsonReader): HelpCenter {
        var id: String? = null
        var name: String? = null
        var collection: HelpCenterCollection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // There is no null check here, so both {"collection": null} and an absent
                // collection keep the initial null.
                2 -> collection = nullableHelpCenterCollectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HelpCenter(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            collection = collection,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HelpCenter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("collection")
        // A null collection is passed to the nullable adapter, which writes a JSON null; whether
        // the name stays in the output depends on the writer's serializeNulls setting.
        nullableHelpCenterCollectionAdapter.toJson(writer, value_.collection)
        writer.endObject()
    }
}
