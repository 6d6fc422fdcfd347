/*
 * Reads and writes ArticleWithDetailsAllOf as a JSON object with nine keys; nested objects go
 * through the BaseCategory and ArticleWithDetailsAllOfAuthor adapters taken from the same Moshi
 * instance. fromJson gathers each key into a nullable local and uses a bit mask to track whether
 * featuredImageUrl, the one optional key, appeared. The mask then chooses between calling the
 * constructor directly and calling Kotlin's default-arguments constructor through reflection,
 * whose lookup is cached in constructorCache. toJson writes all nine keys in a fixed order.
 * Required fields that are null or absent fail with Moshi's unexpectedNull or missingProperty
 * errors.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleWithDetailsAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleWithDetailsAllOf>() {

    /**
     * The order of these names is the index that selectName returns, matched by the when branches
     * below; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body",
        "createdAt",
        "lastUpdatedAt",
        "category",
        "author",
        "contributors",
        "wordCount",
        "keywords",
        "featuredImageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "body")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "createdAt")

    private val categoryAdapter: JsonAdapter<BaseCategory> = moshi.adapter(BaseCategory::class.java,
        emptySet(), "category")

    private val authorAdapter: JsonAdapter<ArticleWithDetailsAllOfAuthor> = moshi
        .adapter(ArticleWithDetailsAllOfAuthor::class.java,
        emptySet(), "author")

    /**
     * Built for List<String> and also used for keywords, since both fields share that type.
     */
    private val contributorsAdapter: JsonAdapter<List<String>> = moshi
        .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "contributors")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "wordCount")

    /**
     * Kept apart from stringAdapter because its result is not null-checked: a JSON null for
     * featuredImageUrl is passed on as null.
     */
    private val featuredImageUrlAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "featuredImageUrl")

    @Volatile private var constructorCache:
            Constructor<ArticleWithDetailsAllOf>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ArticleWithDetailsAllOf)"

    override fun fromJson(reader: JsonReader): ArticleWithDetailsAllOf {
        var body: String? = null
        // Each local is null until its key is read. Null after the loop means the key was absent,
        // which missingProperty reports for every field except featuredImageUrl.
        var createdAt: Long? = null
        var lastUpdatedAt: Long? = null
        var category: BaseCategory? = null
        var author: ArticleWithDetailsAllOfAuthor? = null
        var contributors: List<String>? = null
        var wordCount: Int? = null
        var keywords: List<String>? = null
        var featuredImageUrl: String? = null
        // Starts with every bit set, meaning every parameter takes its default; only bit 8, for
        // featuredImageUrl at parameter index 8, is ever cleared. For example, when the key is
        // present, -1 and 0xfffffeff gives 0xfffffeff, which is -257 as an Int.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                        "body", reader)
                }
                1 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt"
                        , "createdAt", reader)
                }
                2 -> {
                    lastUpdatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastUpdatedAt", "lastUpdatedAt", reader)
                }
                3 -> {
                    category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category", "category", reader)
                }
                4 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
                        "author", reader)
                }
                5 -> {
                    contributors = contributorsAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("contributors", "contributors", reader)
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
                        "wordCount", reader)
                }
                7 -> {
                    keywords = contributorsAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("keywords", "keywords", reader)
                }
                8 -> {
                    // A JSON null is accepted here and still clears the mask bit, so an explicit
                    // null reaches the constructor instead of the default.
                    featuredImageUrl = featuredImageUrlAdapter.fromJson(reader)
                            // Marks the defaulted featuredImageUrl parameter as present.
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in both branches, so an absent body fails the same way
        // whichever constructor is chosen.
        if (mask == 0xfffffeff.toInt()) {
            // The defaulted parameter was present, so the constructor is called directly.
            return ArticleWithDetailsAllOf(
                    body = body ?: throw Util.missingProperty("body", "body", reader),
                    createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                        reader),
                    lastUpdatedAt = lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt",
                        "lastUpdatedAt", reader),
                    category = category ?: throw Util.missingProperty("category", "category",
                        reader),
                    author = author ?: throw Util.missingProperty("author", "author", reader),
                    contributors = contributors ?: throw Util.missingProperty("contributors",
                        "contributors", reader),
                    wordCount = wordCount ?: throw Util.missingProperty("wordCount", "wordCount",
                        reader),
                    keywords = keywords ?: throw Util.missingProperty("keywords", "keywords",
                        reader),
                    featuredImageUrl = featuredImageUrl
            )
        } else {
            // Reflectively construct a new instance with defaults substituted and null-checked.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ArticleWithDetailsAllOf> =
                constructorCache ?:
                    ArticleWithDetailsAllOf::class.java.getDeclaredConstructor(
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        BaseCategory::class.java,
                        ArticleWithDetailsAllOfAuthor::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorCache = it
                    }

            // The arguments are the nine values in declaration order, then the mask, whose set bit
            // 8 makes the constructor use the default for featuredImageUrl, then null for the
            // DefaultConstructorMarker slot. This order must match the parameter types looked up
            // above.
            val params = arrayOf(
                    body ?: throw Util.missingProperty("body", "body", reader),
                    createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                    lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "lastUpdatedAt",
                        reader),
                    category ?: throw Util.missingProperty("category", "category", reader),
                    author ?: throw Util.missingProperty("author", "author", reader),
                    contributors ?: throw Util.missingProperty("contributors", "contributors",
                        reader),
                    wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
                    keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
                    featuredImageUrl,
                mask,
                null
            )
            // A failure inside the constructor arrives wrapped by reflection rather than being
            // thrown directly.
            return localConstructor.newInstance(*params)
        }
    }

    /**
     * Writes every key, featuredImageUrl included, in the same order as the options table, handing
     * each value to the adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value: ArticleWithDetailsAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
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
        contributorsAdapter.toJson(writer, value.contributors)
        writer.name("wordCount")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("keywords")
        contributorsAdapter.toJson(writer, value.keywords)
        writer.name("featuredImageUrl")
        featuredImageUrlAdapter.toJson(writer, value.featuredImageUrl)
        writer.endObject()
    }
}
