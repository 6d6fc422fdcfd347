/*
 * Reads and writes ApiResponseError, whose only field, "errors", is an optional list of ApiError.
 * The list adapter is requested from Moshi by the parameterized type List<ApiError>, so each
 * element goes through the ApiError adapter that the Moshi instance holds. Unlike the required
 * fields in the sibling adapters, errors is never checked: an absent name and a JSON null both
 * give a null list.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val nullableListOfApiErrorAdapter: JsonAdapter<List<ApiError>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiError::class.java), emptySet(), "errors")

    override fun toString(): String = "GeneratedJsonAdapter(ApiResponseError)"

    override fun fromJson(reader: JsonReader): ApiResponseError {
        var errors: List<ApiError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errors = nullableListOfApiErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponseError(
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        // A null list is passed to the writer as a null value. Whether the name is then kept or
        // dropped depends on the writer's serializeNulls setting.
        nullableListOfApiErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
