/*
 * Converts FindArticlesPost to and from a JSON object with the keys "languageId", "pageUrl",
 * "text", "paging" and "filters". The three string properties are required. A JSON null for any of
 * them fails at once, and an absent one fails after the object is read. "paging" and "filters" are
 * optional and are passed to the adapters Moshi supplies for their types. fromJson tracks which
 * optional keys appeared in a bit mask and uses it to choose between the plain constructor and the
 * cached default-arguments constructor; toJson writes all five keys in order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindArticlesPostJsonAdapter(moshi: Moshi) : JsonAdapter<FindArticlesPost>() {
    /**
     * Index order matters here: positions 3 and 4 are the bits that fromJson clears for "paging"
     * and "filters".
     */
    private val options = JsonReader.Options.of("languageId", "pageUrl", "text", "paging", "filters")

    /**
     * One String adapter serves all three required string keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "languageId")

    private val nullablePagingAdapter = moshi.adapter<FindArticlesPostPaging?>(
        FindArticlesPostPaging::class.java, emptySet(), "paging"
    )

    private val nullableFiltersAdapter =
        moshi.adapter<FindArticlesPostFilters?>(FindArticlesPostFilters::class.java, emptySet(),
            "filters")

    /**
     * Filled on the first parse that lacks "paging" or "filters" and reused afterwards; it is
     * Volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<FindArticlesPost>? = null

    override fun fromJson(reader: JsonReader): FindArticlesPost {
        reader.beginObject()
        // Only the optional properties (paging, filters) track presence in the mask
        var mask0 = -1
        var languageId: String? = null
        var pageUrl: String? = null
        var text: String? = null
        var paging: FindArticlesPostPaging? = null
        var filters: FindArticlesPostFilters? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull reports a key that is present with a JSON null, while
                    // missingProperty below reports a key that never appeared.
                    languageId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("languageId", "languageId",reader)
                }
                1 -> {
                    pageUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)
                }
                3 -> {
                    paging = nullablePagingAdapter.fromJson(reader)
                    // Bit 3 matches this key's index in options; a later duplicate key just
                    // overwrites the value.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    filters = nullableFiltersAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()

        // -25 is -1 with bit 3 (value 8) and bit 4 (value 16) cleared, so both optional keys were
        // present. Bits 0 to 2 stay set in every case, because the required keys never touch the
        // mask.
        if (mask0 == -25) {
            return FindArticlesPost(
                languageId?: throw Util.missingProperty("languageId", "languageId", reader),
                pageUrl?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                text?: throw Util.missingProperty("text", "text", reader),
                paging, filters
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor =
                FindArticlesPost::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    FindArticlesPostPaging::class.java,
                    FindArticlesPostFilters::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The required strings are checked here too, so a missing one throws before the reflective
        // constructor is called. mask0 then tells the constructor which optional property to
        // default; for example, -9 means "paging" was read but "filters" was absent, so bit 4 is
        // still set.
        return localConstructor.newInstance(languageId ?:throw Util.missingProperty("languageId", "languageId", reader),
            pageUrl?:throw Util.missingProperty("pageUrl", "pageUrl", reader), text?:throw Util.missingProperty("text", "text", reader), paging, filters,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: FindArticlesPost?) {
        // This method needs non-null input; callers that must handle null have to wrap the
        // adapter, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageId")
        stringAdapter.toJson(writer, value_.languageId)

        writer.name("pageUrl")
        stringAdapter.toJson(writer, value_.pageUrl)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("paging")
        nullablePagingAdapter.toJson(writer, value_.paging)

        writer.name("filters")
        nullableFiltersAdapter.toJson(writer, value_.filters)

        writer.endObject()
    }

    /**
     * 38 is the exact length of the text: 21 for the prefix, 16 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FindArticlesPost").append(')')
    }
}
