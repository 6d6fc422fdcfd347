/*
 * Maps SuggestFromContextArticlesPost to and from a five-key JSON object, sharing one String
 * adapter for languageId and pageUrl and using list, boolean and nullable paging adapters for the
 * rest. fromJson collects each field into a nullable local and records in mask0 whether the
 * defaulted paging key was seen. It then calls either the primary constructor or, when paging was
 * absent, the Kotlin defaults constructor through reflection, which is looked up once and kept in
 * constructorRef. toJson writes the five keys in declaration order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SuggestFromContextArticlesPostJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestFromContextArticlesPost>() {
  /**
   * Indices 0 to 4 follow the constructor's parameter order, and index 4 is also the bit position
   * cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("languageId", "pageUrl", "keywords",
      "autosuggest", "paging")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "languageId")

  private val keywordsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "keywords")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "autosuggest")

  /**
   * Declared with a nullable type because paging may be JSON null or absent, unlike the four
   * required fields.
   */
  private val pagingAdapter: JsonAdapter<FindArticlesPostPaging?> =
      moshi.adapter<FindArticlesPostPaging?>(FindArticlesPostPaging::class.java, emptySet(),
      "paging")

  /**
   * Written after a lazy lookup and read without locking; two threads racing here may each look up
   * the constructor, which only repeats equivalent work.
   */
  @Volatile
  private var constructorRef: Constructor<SuggestFromContextArticlesPost>? = null

  public override fun fromJson(reader: JsonReader): SuggestFromContextArticlesPost {
    var languageId: String? = null
    var pageUrl: String? = null
    var keywords: List<String>? = null
    var autosuggest: Boolean? = null
    var paging: FindArticlesPostPaging? = null
    // Starts with every bit set, meaning every defaulted parameter is still unset; only bit 4, for
    // paging, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> languageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageId",
            "languageId", reader)
        1 -> pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl",
            "pageUrl", reader)
        2 -> keywords = keywordsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords",
            "keywords", reader)
        3 -> autosuggest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autosuggest",
            "autosuggest", reader)
        4 -> {
          paging = pagingAdapter.fromJson(reader)
          // Clear the bit of the defaulted "paging" parameter.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when the paging key was read; for example, an object holding just languageId,
    // pageUrl, keywords and autosuggest leaves mask0 at -1 and takes the reflective branch.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SuggestFromContextArticlesPost(
          languageId = languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
          pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
          keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          autosuggest = autosuggest ?: throw Util.missingProperty("autosuggest", "autosuggest",
              reader),
          paging = paging
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor so unset defaults are applied.
      var localConstructor: Constructor<SuggestFromContextArticlesPost>? = this.constructorRef
      if (localConstructor == null) {
        // The parameter types mirror the primary constructor, followed by an Int for the mask and
        // the marker type that Kotlin adds to the defaults constructor signature.
        localConstructor =
            SuggestFromContextArticlesPost::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
            FindArticlesPostPaging::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required fields are still checked here, so a missing languageId throws before reflection
      // runs; the trailing null fills the marker slot, and mask0 tells the constructor to
      // substitute the default for paging.
      return localConstructor.newInstance(languageId ?: throw Util.missingProperty("languageId",
          "languageId", reader), pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl",
          reader), keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          autosuggest ?: throw Util.missingProperty("autosuggest", "autosuggest", reader), paging,
          mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: SuggestFromContextArticlesPost?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageId")
    stringAdapter.toJson(writer, value.languageId)
    writer.name("pageUrl")
    stringAdapter.toJson(writer, value.pageUrl)
    writer.name("keywords")
    keywordsAdapter.toJson(writer, value.keywords)
    writer.name("autosuggest")
    booleanAdapter.toJson(writer, value.autosuggest)
    writer.name("paging")
    pagingAdapter.toJson(writer, value.paging)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SuggestFromContextArticlesPost").append(')') }
}
