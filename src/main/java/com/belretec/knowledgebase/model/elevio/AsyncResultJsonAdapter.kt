/*
 * Reads and writes AsyncResult as a JSON object with a single status field through Moshi's String
 * adapter. fromJson skips unknown names, keeps the last status seen, and throws for a null or
 * absent status; toJson refuses a null value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AsyncResultJsonAdapter(moshi: Moshi) : JsonAdapter<AsyncResult>() {

    private val options = JsonReader.Options.of("status")
    private val statusAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): AsyncResult {
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A missing status is reported only here, after the whole object is consumed; a JSON null
        // already threw inside the loop.
        return AsyncResult(status = status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value: AsyncResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity of 33 matches the text length.
     */
    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(AsyncResult)") }
    }
}
