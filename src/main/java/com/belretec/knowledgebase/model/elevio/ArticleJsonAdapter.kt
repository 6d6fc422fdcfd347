/*
 * Reads and writes Article JSON objects with seven keys. id, title, lastPublishedAt, slug and
 * pinned are required and non-null, while tags and summary may be absent or null. fromJson gathers
 * each value into a local, and a bit mask records which optional keys appeared. When both appeared
 * it calls the Article constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor by reflection so that Article's own defaults fill the gaps, and that constructor is
 * cached in a field shared across calls. toJson writes all seven keys in declaration order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {

    /**
     * The key order fixes the indices matched in fromJson, from id at 0 through summary at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt", "slug", "pinned", "tags", "summary")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, setOf<Annotation>(), "lastPublishedAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, setOf<Annotation>(), "pinned")

    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf<Annotation>(), "tags")

    /**
     * This is a separate String adapter for summary, whose value, unlike id, title and slug, is
     * stored even when it is null.
     */
    private val summaryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "summary")

    @Volatile
    private var cachedConstructor: Constructor<Article>? = null

    override fun fromJson(reader: JsonReader): Article? {
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        var slug: String? = null
        var pinned: Boolean? = null
        var tags: List<String>? = null
        var summary: String? = null
        // All bits start set. A set bit tells the default-argument constructor to use the declared
        // default for the parameter at that position. Only bits 5 (tags) and 6 (summary) are ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> lastPublishedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
                3 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
                4 -> pinned = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("pinned", "pinned", reader)
                5 -> {
                    tags = listAdapter.fromJson(reader)
                    // Bit 5 (0x20) is cleared whenever the key is seen, even if its value is JSON
                    // null, so an explicit null is passed through rather than replaced by the
                    // default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    summary = summaryAdapter.fromJson(reader)
                    // Bit 6 (0x40) is cleared the same way when summary appears.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff9f is -1 with bits 5 and 6 cleared, which happens only when both optional keys
        // appeared. If only tags is seen, mask0 stays at 0xffffffdf, so the reflective branch runs
        // and summary takes Article's default.
        if (mask0 == 0xffffff9f.toInt()) {
            return Article(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                lastPublishedAt = lastPublishedAt ?: throw missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug = slug ?: throw missingProperty("slug", "slug", reader),
                pinned = pinned ?: throw missingProperty("pinned", "pinned", reader),
                tags = tags,
                summary = summary
            )
        } else {
            // The volatile field is read once into a local to test whether a lookup is still
            // needed.
            val localConstructor: Constructor<Article>? = cachedConstructor
            if (localConstructor == null) {
                // The parameters are Article's seven property types followed by the int mask and
                // Moshi's marker type, which is the shape of Kotlin's default-argument
                // constructor.
                cachedConstructor = Article::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            }
            
            // Required values are still checked on this path. The trailing null fills the marker
            // parameter.
            return cachedConstructor!!.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title ?: throw missingProperty("title", "title", reader),
                lastPublishedAt ?: throw missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug ?: throw missingProperty("slug", "slug", reader),
                pinned ?: throw missingProperty("pinned", "pinned", reader),
                tags,
                summary,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Article?) {
        // Writing null needs the nullSafe() wrapper, because this adapter always emits an object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("lastPublishedAt")
        longAdapter.toJson(writer, value.lastPublishedAt)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value.pinned)
        writer.name("tags")
        listAdapter.toJson(writer, value.tags)
        writer.name("summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact built length: 21 for the prefix, 7 for the class name and 1 for the
        // parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Article").append(')')
        }
    }
}
