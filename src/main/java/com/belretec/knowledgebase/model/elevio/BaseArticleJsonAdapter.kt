/*
 * Converts BaseArticle to and from a JSON object with the keys id, title, lastPublishedAt, slug,
 * pinned and tags. Each value goes through a per-type adapter built once from the Moshi instance.
 * Reading matches names against a fixed options table, keeps each value in a nullable local and
 * records in a bit mask whether tags appeared. After the object closes, required keys that never
 * appeared raise an error, and the mask chooses between the plain constructor and a cached
 * reflective constructor that fills in the default for tags. Writing emits all six keys in a fixed
 * order.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.MoshiAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BaseArticleJsonAdapter(moshi: Moshi) : JsonAdapter<BaseArticle>() {
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(")
      append("BaseArticle")
      append(')')
    }

  /**
   * Positions in this list are the indices that selectName returns, so they must stay in step with
   * the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt",
      "slug", "pinned", "tags")

  private val stringAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter<String>(moshi, String::class.java, "id", "adapter(...)")

  /**
   * The primitive long class matches the non-null Long property and the primitive type used in the
   * constructor lookup below.
   */
  private val longAdapter: JsonAdapter<Long> = MoshiAdapterUtils.adapter<Long>(moshi, Long::class.javaPrimitiveType!!, "lastPublishedAt",
      "adapter(...)")

  private val booleanAdapter: JsonAdapter<Boolean> =
      MoshiAdapterUtils.adapter<Boolean>(moshi, Boolean::class.javaPrimitiveType!!, "pinned",
      "adapter(...)")

  /**
   * A parameterized List<String> type keeps the element type available at run time.
   */
  private val tagsAdapter: JsonAdapter<List<String>> =
      MoshiAdapters.createAdapter<List<String>>(moshi, Types.newParameterizedType(List::class.java,
      String::class.java), "tags", "adapter(...)")

  /**
   * Caches the default-argument constructor found by reflection; volatile so a stored value is
   * seen by other threads, and concurrent first calls each look it up and store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BaseArticle>? = null

  public override fun fromJson(reader: JsonReader): BaseArticle {
    var id: String? = null
    var title: String? = null
    var lastPublishedAt: Long? = null
    var slug: String? = null
    var pinned: Boolean? = null
    var tags: List<String>? = null
    // All 32 bits start set, and a set bit tells the default-argument constructor to use that
    // parameter's default; only bit 5 (value 32, the sixth parameter, tags) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index from options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
            // id kt:String
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          }
        1 -> {
            // title kt:String
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
          }
        2 -> {
            // lastPublishedAt kt:Long
            lastPublishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
          }
        3 -> {
            // slug kt:String
            slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                reader)
          }
        4 -> {
            // pinned kt:Boolean
            pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinned", "pinned", reader)
          }
        5 -> {
            // tags kt:List<String>?
            tags = tagsAdapter.fromJson(reader)
            // Clearing bit 5 marks tags as supplied even when its JSON value is null, so an
            // explicit null is passed on instead of the default.
            mask0 = mask0 and 0xffffffdf.toInt()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Example: with tags present, -1 and 0xffffffdf gives 0xffffffdf and this branch runs; without
    // tags the mask stays -1 and the reflective path below is taken.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BaseArticle(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          lastPublishedAt = lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt",
              "lastPublishedAt", reader),
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          pinned = pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
          tags = tags
      )
    }
    // Finds the synthetic constructor taking the six properties plus an int mask and a marker
    // parameter; these parameter types must match the declared properties or the lookup fails.
    val localConstructor: Constructor<BaseArticle> = constructorRef
        ?: BaseArticle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    // Required keys are still checked here; tags arrives as null, the set bit 5 makes the
    // constructor use its default, and null fills the trailing marker.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
        slug ?: throw Util.missingProperty("slug", "slug", reader),
        pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
        tags,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: BaseArticle?) {
    // Only non-null values are written; a nullable BaseArticle needs this adapter wrapped with
    // nullSafe.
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
    tagsAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
