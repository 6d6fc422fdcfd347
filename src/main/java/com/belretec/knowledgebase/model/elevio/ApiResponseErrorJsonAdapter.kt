/*
 * Converts between JSON objects and ApiResponseError values keyed by "errors", a list of ApiError
 * parsed through a list adapter built from the Moshi instance. When the key is present, its value
 * goes straight to the primary constructor. When it is absent, the constructor that fills in
 * defaults is looked up once by reflection, cached, and called with a mask asking for every
 * default.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapters
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponseError>() {
    private val nameOptions: JsonReader.Options
    private val errorsAdapter: JsonAdapter<List<ApiError>>
    @Volatile
    private var constructorRef: Constructor<ApiResponseError>? = null

    init {
        nameOptions = JsonReader.Options.of("errors")
        errorsAdapter = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(MutableList::class.java, ApiError::class.java), "errors", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): ApiResponseError {
        var errors: List<ApiError>? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errors = errorsAdapter.fromJson(reader)
                    // -2 clears bit 0 of the default mask, marking errors as supplied; a null list
                    // from the adapter is passed on unchanged.
                    mask = -2
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            ApiResponseError(errors)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // Kotlin's default-filling constructor takes the declared parameters, then an int
                // mask, then a marker object.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                parameterTypes[0] = List::class.java
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Util.DEFAULT_CONSTRUCTOR_MARKER
                val declaredConstructor = ApiResponseError::class.java.getDeclaredConstructor(*parameterTypes)
                this.constructorRef = declaredConstructor
                constructor = declaredConstructor
            }
            // Mask -1 has every bit set, so errors takes its declared default and the null passed
            // in is ignored.
            constructor.newInstance(errors, -1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(ApiResponseError)", 38, "toString(...)")
    }
}
