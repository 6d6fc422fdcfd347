/*
 * Reads and writes PageInfo as a JSON object with three integer keys. Every property is required
 * and none has a default, so fromJson uses no bit mask and no reflection. It collects each value,
 * rejects an explicit JSON null at its key, and rejects any absent key after the object ends. It
 * then calls the constructor directly.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PageInfo>() {
    private val options = JsonReader.Options.of("totalCount", "currentPage", "totalPages")

    /**
     * One Int adapter serves all three keys.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "totalCount")

    override fun fromJson(reader: JsonReader): PageInfo {
        reader.beginObject()
        var totalCount: Int? = null
        var currentPage: Int? = null
        var totalPages: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with unexpectedNull instead of being stored as the
                    // property's value.
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                }
                1 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "currentPage", reader)
                }
                2 -> {
                    totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages", "totalPages", reader)
                }
            }
        }
        reader.endObject()
        // A key missing from the object leaves its local variable null, and missingProperty is
        // thrown for the first such property in argument order.
        return PageInfo(
            totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
            currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
            totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)

        writer.name("currentPage")
        intAdapter.toJson(writer, value_.currentPage)

        writer.name("totalPages")
        intAdapter.toJson(writer, value_.totalPages)

        writer.endObject()
    }

    /**
     * 30 is the exact length of the text: 21 for the prefix, 8 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("PageInfo").append(')')
        }
    }
}
