/*
 * Reads and writes FindArticlesPostFilters as a JSON object with the keys "pinState" and "tags",
 * passing each value to an adapter taken from the Moshi instance. fromJson walks the object's keys
 * and records in a bit mask which properties appeared. If both appeared, it builds the object
 * through the plain constructor. Otherwise it uses Kotlin's default-arguments constructor, found
 * by reflection once and then cached. toJson always writes both keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindArticlesPostFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<FindArticlesPostFilters>() {
    /**
     * The order of the keys fixes the indexes that selectName returns: 0 for "pinState", 1 for
     * "tags", and -1 for any other key.
     */
    private val options = JsonReader.Options.of("pinState", "tags")

    private val nullableTStateAdapter = moshi.adapter<FindArticlesPostFilters.PinState>(
        FindArticlesPostFilters.PinState::class.java, emptySet(), "pinState"
    )

    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags"
    )

    /**
     * Cache for the reflective constructor lookup; it is Volatile so a constructor stored by one
     * thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FindArticlesPostFilters>? = null

    override fun fromJson(reader: JsonReader): FindArticlesPostFilters {
        reader.beginObject()
        // Each present property clears its bit; the default-arguments constructor fills in the rest
        var mask0 = -1
        var pinState: FindArticlesPostFilters.PinState? = null
        var tags: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pinState = nullableTStateAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()

        // Clearing both bits turns -1 into -1 minus 1 minus 2, which is -4; that value means both
        // properties came from the JSON and no defaults are needed.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return FindArticlesPostFilters(
                pinState, tags
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The signature is the two properties, then an int mask of parameters to default, then
            // Moshi's marker type. A set bit makes the constructor use that parameter's default,
            // for example bit 1 when "tags" was absent.
            localConstructor =
                FindArticlesPostFilters::class.java.getDeclaredConstructor(
                    FindArticlesPostFilters.PinState::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef =
                localConstructor
        }
        return localConstructor.newInstance(
            pinState, tags,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FindArticlesPostFilters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pinState")
        nullableTStateAdapter.toJson(writer, value_.pinState)

        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)

        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length of the result: 21 for the prefix, 23 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FindArticlesPostFilters").append(')')
    }
}
