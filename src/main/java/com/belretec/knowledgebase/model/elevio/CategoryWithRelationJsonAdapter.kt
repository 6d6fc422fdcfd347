/*
 * Reads and writes CategoryWithRelation as JSON through Moshi, with one adapter per distinct value
 * type. id, title and slug are required. An explicit JSON null fails at once with unexpectedNull,
 * while an absent key fails with missingProperty once the object ends. The three optional keys
 * clear mask bits, and the mask chooses between the plain constructor and a cached reflected one
 * that applies defaults. Writing emits all six keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryWithRelationJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithRelation>() {
  /**
   * selectName returns an index into this list, so branches 0 to 5 in fromJson must match this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug",
      "featuredImageUrl", "parentCategory", "subCategories")

  /**
   * A single non-null String adapter serves id, title and slug.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "featuredImageUrl")

  private val parentCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
      emptySet(), "parentCategory")

  private val subCategoriesAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "subCategories")

  @Volatile
  private var constructorRef: Constructor<CategoryWithRelation>? = null

  /**
   * Capacity 42 matches the result: 21 characters of prefix, 20 of class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(42) {(append("GeneratedJsonAdapter(").append("CategoryWithRelation").append(')'))}

  override fun fromJson(reader: JsonReader): CategoryWithRelation {
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var featuredImageUrl: String? = null
    var parentCategory: Category? = null
    var subCategories: List<Category>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A present key holding JSON null is rejected here, separately from a missing key, which
          // is checked after the loop.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          slug = stringAdapter.fromJson(reader)
          if (slug == null) {
            throw Util.unexpectedNull("slug", "slug", reader)
          }
        }
        3 -> {
          featuredImageUrl = nullableStringAdapter.fromJson(reader)
          // Bit numbers follow parameter positions. featuredImageUrl is the fourth parameter, so
          // and -9 clears bit 3 (value 8); -17 and -33 clear bits 4 and 5.
          mask0 = mask0 and -9
        }
        4 -> {
          parentCategory = parentCategoryAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        5 -> {
          subCategories = subCategoriesAdapter.fromJson(reader)
          mask0 = mask0 and -33
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -57 is -1 minus 8, 16 and 32, so all three optional keys were read. Bits 0 to 2 stay set,
    // but they belong to parameters without defaults.
    if (mask0 == -57) {
      @Suppress("UNCHECKED_CAST")
      return CategoryWithRelation(
        id = id?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        featuredImageUrl = featuredImageUrl,
        parentCategory = parentCategory,
        subCategories = subCategories
      )
    } else {
      // The parameter types mirror the data class order, followed by the int mask and the marker.
      // The lookup is cached in constructorRef after the first miss.
      val localConstructor: Constructor<CategoryWithRelation> = this.constructorRef ?:
          (CategoryWithRelation::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Category::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also{
          this.constructorRef = it }
        // Required values are still checked on this path. For example, JSON without subCategories
        // leaves the mask at -25 and reaches this branch, yet a missing title still throws.
        return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader), slug ?:
          throw Util.missingProperty("slug", "slug", reader), featuredImageUrl,
          parentCategory, subCategories,
        mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryWithRelation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("featuredImageUrl")
    // A null optional value goes through the nullable adapter; whether its key appears in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.featuredImageUrl)
    writer.name("parentCategory")
    parentCategoryAdapter.toJson(writer, value_.parentCategory)
    writer.name("subCategories")
    subCategoriesAdapter.toJson(writer, value_.subCategories)
    writer.endObject()
  }
}
