/*
 * Converts Category to and from a JSON object with id, title, slug and featuredImageUrl. Reading
 * stores each known value in a nullable local and notes in mask0 whether featuredImageUrl was
 * seen. After the object closes, the required fields are checked, and either the primary
 * constructor or a cached reflective defaults constructor builds the result. Writing emits the
 * four keys in a fixed order through the same adapters.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * selectName yields 0 to 3 in this order, which the when branches below depend on; -1 marks
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "featuredImageUrl")

    /**
     * One string adapter reads and writes id, title and slug; featuredImageUrl has its own adapter
     * of the same type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val featuredImageUrlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "featuredImageUrl")

    @Volatile
    private var defaultConstructor: Constructor<Category>? = null

    override fun fromJson(reader: JsonReader): Category {
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var featuredImageUrl: String? = null
        // featuredImageUrl is parameter index 3, so its bit has value 8; clearing that bit from -1
        // gives 0xfffffff7, which is -9.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                3 -> {
                    featuredImageUrl = featuredImageUrlAdapter.fromJson(reader)
                    // clear the default bit for featuredImageUrl
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with -9 means the key appeared. In either branch, an id, title or slug still
        // null throws missingProperty.
        if (mask0 == 0xfffffff7.toInt()) {
            return Category(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                featuredImageUrl = featuredImageUrl
            )
        } else {
            // The parameter list is the four strings, the Int mask and the marker type, matching
            // the constructor Kotlin emits for classes with default values.
            val localConstructor = this.defaultConstructor
                ?: Category::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.defaultConstructor = it
                }
            // With the mask at -1, bit 3 is still set, so the constructor uses the null default
            // for featuredImageUrl; the final null fills the marker.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                featuredImageUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("featuredImageUrl")
        featuredImageUrlAdapter.toJson(writer, value.featuredImageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Category")
        append(')')
    }
}
