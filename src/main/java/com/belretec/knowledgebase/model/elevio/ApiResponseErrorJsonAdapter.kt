/*
 * Reads and writes ApiResponseError as a JSON object whose one optional field, "errors", is a list
 * of ApiError. fromJson records in i2 whether "errors" was seen. If so, it calls the constructor
 * directly. Otherwise it uses the Kotlin default-arguments constructor, which is looked up once by
 * reflection and kept in constructorRef. toJson writes the list back under "errors".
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
    /**
     * Set lazily by fromJson and volatile so a stored constructor is visible across threads; a
     * race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiResponseError>? = null

    init {
        val options = JsonReader.Options.of("errors")
        nameOptions = options
        errorsAdapter = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(MutableList::class.java, ApiError::class.java), "errors", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): ApiResponseError {
        var r2: List<ApiError>? = null
        reader.beginObject()
        // Mask of the parameters that should take their defaults: -1 marks all of them, and
        // reading "errors" clears bit 0, which gives -2.
        var i2 = -1
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    r2 = errorsAdapter.fromJson(reader)
                    i2 = -2
                }
            }
        }
        reader.endObject()
        return if (i2 == -2) {
            ApiResponseError(r2)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter types are the errors list, the int mask, and the marker that tells
                // this constructor apart from the plain one.
                val objArr2 = arrayOfNulls<Class<*>>(3)
                objArr2[0] = List::class.java
                objArr2[1] = Int::class.javaPrimitiveType
                objArr2[2] = Util.DEFAULT_CONSTRUCTOR_MARKER
                val declaredConstructor = ApiResponseError::class.java.getDeclaredConstructor(*objArr2)
                this.constructorRef = declaredConstructor
                constructor = declaredConstructor
            }
            // Mask -1 makes errors take its default of null.
            val obj2 = constructor.newInstance(r2, -1, null)
            obj2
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
