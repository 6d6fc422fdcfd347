/*
 * Maps FindArticlesPostPaging to and from a JSON object with the optional integer keys "limit" and
 * "offset". fromJson clears one mask bit for each key it reads. Unless both keys appeared, it
 * hands the mask to the default-arguments constructor, found by reflection, so absent keys take
 * their defaults. toJson writes both keys in order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindArticlesPostPagingJsonAdapter(moshi: Moshi) : JsonAdapter<FindArticlesPostPaging>() {
    private val options = JsonReader.Options.of("limit", "offset")

    /**
     * Uses the boxed Integer class so the adapter can carry null; the same instance serves both
     * keys.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "limit")

    /**
     * The constructor is looked up once and then reused; Volatile makes the stored constructor
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<FindArticlesPostPaging>? = null

    override fun fromJson(reader: JsonReader): FindArticlesPostPaging {
        reader.beginObject()
        // Each present property clears its bit; the default-arguments constructor fills in the rest
        var mask0 = -1
        var limit: Int? = null
        var offset: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    // Example: {"limit": 10} clears only bit 0, leaving mask0 at -2. Bit 1 stays
                    // set, so offset takes its default of null.
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()

        // -4 means both bits are clear, so the plain two-argument constructor is used and no
        // defaults are needed.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return FindArticlesPostPaging(
                limit,
                offset
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Both property parameters are boxed Integer, matching the nullable Int? properties,
            // followed by the primitive int mask and Moshi's marker.
            localConstructor = FindArticlesPostPaging::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(limit, offset, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FindArticlesPostPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)

        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)

        writer.endObject()
    }

    /**
     * 44 is the exact length of the text: 21 for the prefix, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FindArticlesPostPaging").append(')')
    }
}
