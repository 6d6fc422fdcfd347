/*
 * Converts SuggestedArticle to and from a JSON object with eight keys. fromJson matches each key
 * by index and requires id, title, lastPublishedAt, slug, pinned and category to be present and
 * non-null. A bitmask tracks which of the optional tags and highlights appeared. When both
 * appeared, the object is built directly. Otherwise a reflected defaults-aware constructor, cached
 * in constructorRef, gives the absent ones their null defaults. toJson writes all eight keys in
 * declaration order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestedArticleJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedArticle>() {
    /**
     * The index order here fixes the when branches below: 0 is id, and so on through 7 for
     * highlights.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "lastPublishedAt", "slug", "pinned", "category", "tags", "highlights"
    )

    /**
     * One String adapter is reused for id, title and slug.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "lastPublishedAt"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "pinned"
    )
    private val categoryAdapter: JsonAdapter<BaseCategory> = moshi.adapter(
        BaseCategory::class.java, emptySet(), "category"
    )
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    private val highlightsAdapter: JsonAdapter<SuggestedArticleAllOfHighlights> = moshi.adapter(
        SuggestedArticleAllOfHighlights::class.java, emptySet(), "highlights"
    )

    @Volatile
    private var constructorRef: Constructor<SuggestedArticle>? = null

    override fun fromJson(reader: JsonReader): SuggestedArticle? {
        var id_: String? = null
        var title_: String? = null
        var lastPublishedAt_: Long? = null
        var slug_: String? = null
        var pinned_: Boolean? = null
        var category_: BaseCategory? = null
        var tags_: List<String>? = null
        var highlights_: SuggestedArticleAllOfHighlights? = null
        // All bits start set, meaning every parameter would take its default; bits 6 and 7 track
        // tags and highlights, the seventh and eighth parameters.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key that is not in options; selectName leaves it unread, so both its name
            // and its value are skipped.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each required key rejects an explicit JSON null at once; a key that never
                // appears is caught after the loop as a missing property.
                0 -> id_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                1 -> title_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                2 -> lastPublishedAt_ = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "lastPublishedAt", "lastPublishedAt", reader
                    )
                3 -> slug_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "slug", "slug", reader
                    )
                4 -> pinned_ = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pinned", "pinned", reader
                    )
                5 -> category_ = categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "category", "category", reader
                    )
                6 -> {
                    tags_ = listAdapter.fromJson(reader)
                    // Clearing bit 6 (0x40) records that tags was given, even as null.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    highlights_ = highlightsAdapter.fromJson(reader)
                    // Clearing bit 7 (0x80) records highlights the same way.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffff3f is -1 with bits 6 and 7 cleared, so both optional keys were read. For
        // example, seeing only tags leaves 0xffffffbf and takes the reflective path, where the set
        // bit 7 makes highlights default to null.
        if (mask0 == 0xffffff3f.toInt()) {
            return SuggestedArticle(
                id = id_ ?: throw Util.missingProperty("id", "id", reader),
                title = title_ ?: throw Util.missingProperty("title", "title", reader),
                lastPublishedAt = lastPublishedAt_
                    ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug = slug_ ?: throw Util.missingProperty("slug", "slug", reader),
                pinned = pinned_ ?: throw Util.missingProperty("pinned", "pinned", reader),
                category = category_ ?: throw Util.missingProperty("category", "category", reader),
                tags = tags_,
                highlights = highlights_
            )
        } else {
            // The parameter types must match the synthetic constructor Kotlin emits for defaults:
            // the eight properties in order, then the int mask, then the marker class.
            val localConstructor = this.constructorRef ?: run {
                val cs = arrayOf(
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    BaseCategory::class.java,
                    List::class.java,
                    SuggestedArticleAllOfHighlights::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                SuggestedArticle::class.java.getDeclaredConstructor(*cs)
                    .also { this.constructorRef = it }
            }
            // Required values are checked in parameter order, so when several are absent the error
            // names the first, e.g. id before slug. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                id_ ?: throw Util.missingProperty("id", "id", reader),
                title_ ?: throw Util.missingProperty("title", "title", reader),
                lastPublishedAt_ ?: throw Util.missingProperty(
                    "lastPublishedAt", "lastPublishedAt", reader
                ),
                slug_ ?: throw Util.missingProperty("slug", "slug", reader),
                pinned_ ?: throw Util.missingProperty("pinned", "pinned", reader),
                category_ ?: throw Util.missingProperty("category", "category", reader),
                tags_,
                highlights_,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused; callers that need null output use nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value: SuggestedArticle?) {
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

        writer.name("category")
        categoryAdapter.toJson(writer, value.category)

        writer.name("tags")
        // The tags and highlights names are written whatever their values; the nested adapters
        // decide how a null is emitted.
        listAdapter.toJson(writer, value.tags)

        writer.name("highlights")
        highlightsAdapter.toJson(writer, value.highlights)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 equals the length of the result: 20 for the prefix, 2 for the parentheses
        // and 16 for the class name.
        return buildString(38) {
            append(GENERATED_NULLABLE_TOSTRING).append('(').append("SuggestedArticle").append(')')
        }
    }
}
