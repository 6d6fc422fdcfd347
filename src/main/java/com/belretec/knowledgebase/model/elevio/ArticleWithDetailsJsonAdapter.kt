/*
 * Converts ArticleWithDetails objects to and from JSON with Moshi. fromJson matches each name
 * against the options table, reads its value through a per-type delegate adapter into a nullable
 * local, and skips unknown names; a required property that is null or missing throws. If tags,
 * summary and featuredImageUrl were all present, it calls the primary constructor. Otherwise it
 * calls a default-argument constructor, found by reflection and cached in constructorRef, and
 * passes a bitmask of which optional properties were absent. toJson writes all sixteen properties
 * in one fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleWithDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleWithDetails>() {

    /**
     * selectName returns a name's index in this list, so the order here must match the numbered
     * branches in fromJson; moving one without the other stores values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "id", "title", "lastPublishedAt", "slug", "pinned",
        "body", "createdAt", "lastUpdatedAt", "category",
        "author", "contributors", "wordCount", "keywords",
        "tags", "summary", "featuredImageUrl"
    )

    /**
     * One instance reads and writes id, title, slug and body; a JSON null comes back as null, and
     * fromJson rejects it.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * javaPrimitiveType is non-null for Long, Boolean and Int, so the !! here and below cannot
     * throw.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "lastPublishedAt")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "pinned")
    private val categoryAdapter = moshi.adapter<BaseCategory>(BaseCategory::class.java, emptySet(), "category")
    private val authorAdapter = moshi.adapter<ArticleWithDetailsAllOfAuthor>(
        ArticleWithDetailsAllOfAuthor::class.java, emptySet(), "author")
    /**
     * Also used for keywords; both properties are required lists of strings.
     */
    private val stringListAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contributors")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "wordCount")
    /**
     * Has the same list type as stringListAdapter, but for tags a null result is stored instead of
     * rejected.
     */
    private val tagsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    /**
     * Serves summary and featuredImageUrl, both of which may hold null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "summary")

    @Volatile
    private var constructorRef: Constructor<ArticleWithDetails>? = null

    override fun fromJson(reader: JsonReader): ArticleWithDetails {
        // Locals start as null so that an absent name can be told apart from a read value; every
        // required one is checked again when the object is built.
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        var slug: String? = null
        var pinned: Boolean? = null
        var body: String? = null
        var createdAt: Long? = null
        var lastUpdatedAt: Long? = null
        var category: BaseCategory? = null
        var author: ArticleWithDetailsAllOfAuthor? = null
        var contributors: List<String>? = null
        var wordCount: Int? = null
        var keywords: List<String>? = null
        var tags: List<String>? = null
        var summary: String? = null
        var featuredImageUrl: String? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value. A JSON null for a required property
            // throws here via unexpectedNull, while an absent one is only caught after endObject
            // via missingProperty.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> lastPublishedAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
                3 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                4 -> pinned = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pinned", "pinned", reader)
                5 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
                6 -> createdAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                7 -> lastUpdatedAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastUpdatedAt", "lastUpdatedAt", reader)
                8 -> category = categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                9 -> author = authorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("author", "author", reader)
                10 -> contributors = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contributors", "contributors", reader)
                11 -> wordCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wordCount", "wordCount", reader)
                12 -> keywords = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keywords", "keywords", reader)
                // Bits 13, 14 and 15 match the parameter positions of tags, summary and
                // featuredImageUrl. The bit is cleared even when the value is JSON null, so an
                // explicit null is passed in place of the default.
                13 -> { tags = tagsAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { summary = nullableStringAdapter.fromJson(reader); mask = mask and 0x4000.inv() }
                15 -> { featuredImageUrl = nullableStringAdapter.fromJson(reader); mask = mask and 0x8000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All optional properties present: call the primary constructor directly
        if (mask == -57345) {
            // Example: with all three optional names present, -1 with 0xE000 cleared is
            // 0xFFFF1FFF, which is -57345, so this direct call runs.
            return ArticleWithDetails(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                lastPublishedAt = lastPublishedAt
                    ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                pinned = pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                lastUpdatedAt = lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                author = author ?: throw Util.missingProperty("author", "author", reader),
                contributors = contributors ?: throw Util.missingProperty("contributors", "contributors", reader),
                wordCount = wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
                keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
                tags = tags,
                summary = summary,
                featuredImageUrl = featuredImageUrl
            )
        }

        // Reached when an optional bit is still set; for example, JSON with tags but no summary or
        // featuredImageUrl leaves mask at 0xFFFFDFFF, which is -8193.
        val ctor = constructorRef ?: run {
            // The parameter list is the sixteen property types, then the Int mask, then the marker
            // type; it must match the class's constructor exactly or getDeclaredConstructor throws
            // NoSuchMethodException.
            val c = ArticleWithDetails::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Long::class.javaPrimitiveType, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                BaseCategory::class.java, ArticleWithDetailsAllOfAuthor::class.java,
                List::class.java, Int::class.javaPrimitiveType, List::class.java,
                List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // If two threads miss the cache together, each looks the constructor up, and the last
            // write replaces an equivalent reference.
            constructorRef = c
            c
        }

        // Each set bit among 13 to 15 makes the constructor use that parameter's declared default
        // instead of the passed value, so absent optional properties get their defaults; the
        // trailing null fills the marker slot.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
            body ?: throw Util.missingProperty("body", "body", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
            category ?: throw Util.missingProperty("category", "category", reader),
            author ?: throw Util.missingProperty("author", "author", reader),
            contributors ?: throw Util.missingProperty("contributors", "contributors", reader),
            wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
            keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
            tags,
            summary,
            featuredImageUrl,
            mask,
            null
        )
    }

    /**
     * Writes names in the same order as the options list, including the three optional ones; a
     * null value throws, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ArticleWithDetails?) {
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
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("lastUpdatedAt")
        longAdapter.toJson(writer, value.lastUpdatedAt)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("contributors")
        stringListAdapter.toJson(writer, value.contributors)
        writer.name("wordCount")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("keywords")
        stringListAdapter.toJson(writer, value.keywords)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name("featuredImageUrl")
        nullableStringAdapter.toJson(writer, value.featuredImageUrl)
        writer.endObject()
    }

    /**
     * The capacity of 40 equals the length of the returned text.
     */
    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(ArticleWithDetails)") }
    }
}
