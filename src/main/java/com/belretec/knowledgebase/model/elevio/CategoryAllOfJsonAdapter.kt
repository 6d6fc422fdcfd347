/*
 * Reads and writes CategoryAllOf as JSON with the keys slug and featuredImageUrl. fromJson records
 * in a bit mask whether featuredImageUrl appeared, so the Kotlin default applies only when the key
 * is absent, not when it is an explicit null. If the key appeared, the primary constructor is
 * called directly. Otherwise the Kotlin defaults constructor, looked up by reflection and cached,
 * is called with the mask.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryAllOf>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "featuredImageUrl")

    private val slugAdapter = moshi.adapter<String>(String::class.java, emptySet(), "slug")

    private val featuredImageUrlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "featuredImageUrl")

    @Volatile
    private var defaultConstructor: Constructor<CategoryAllOf>? = null

    override fun fromJson(reader: JsonReader): CategoryAllOf {
        var slug: String? = null
        var featuredImageUrl: String? = null
        // All bits set means every defaulted parameter keeps its default. featuredImageUrl is
        // parameter index 1, so its bit has value 2, and clearing it gives 0xfffffffd, which is
        // -3.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = slugAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> {
                    featuredImageUrl = featuredImageUrlAdapter.fromJson(reader)
                    // clear the default bit for featuredImageUrl
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means the key was present, even with a null value, so no default is needed
        // and slug alone is checked.
        if (mask0 == 0xfffffffd.toInt()) {
            return CategoryAllOf(
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                featuredImageUrl = featuredImageUrl
            )
        } else {
            // The key was absent: the mask stays -1, which tells the defaults constructor to
            // substitute null for featuredImageUrl. The trailing null argument fills the marker
            // parameter.
            val localConstructor = this.defaultConstructor
                ?: CategoryAllOf::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.defaultConstructor = it
                }
            return localConstructor.newInstance(
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                featuredImageUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CategoryAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        slugAdapter.toJson(writer, value.slug)
        writer.name("featuredImageUrl")
        featuredImageUrlAdapter.toJson(writer, value.featuredImageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CategoryAllOf")
        append(')')
    }
}
