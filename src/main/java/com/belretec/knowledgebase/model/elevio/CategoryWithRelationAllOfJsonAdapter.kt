/*
 * Converts CategoryWithRelationAllOf to and from JSON with Moshi. Nested Category and
 * List<Category> values go to adapters taken from the Moshi instance at construction. While
 * reading, a bit mask records which keys were seen. If both keys appeared, the plain constructor
 * is called. Otherwise a reflected defaults constructor, cached in constructorRef, fills in the
 * missing ones.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryWithRelationAllOfJsonAdapter(moshi: Moshi) :
  JsonAdapter<CategoryWithRelationAllOf>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parentCategory", "subCategories")

  private val parentCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
      emptySet(), "parentCategory")

  private val subCategoriesAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "subCategories")

  /**
   * Looked up lazily on first use. Threads racing here each find the same constructor, so either
   * write serves.
   */
  @Volatile
  private var constructorRef: Constructor<CategoryWithRelationAllOf>? = null

  /**
   * Capacity 47 matches the result: 21 characters of prefix, 25 of class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CategoryWithRelationAllOf").append(')')
    }

  override fun fromJson(reader: JsonReader): CategoryWithRelationAllOf {
    var parentCategory: Category? = null

    var subCategories: List<Category>? = null

    // Every bit starts set, meaning "use the default". Each key read clears its bit; for example,
    // and -2 clears bit 0 for parentCategory.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parentCategory = parentCategoryAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 -> {
          subCategories = subCategoriesAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both clear, so every parameter was read.
    if (mask0 == -4) {
      @Suppress("UNCHECKED_CAST")
      return CategoryWithRelationAllOf(
        parentCategory = parentCategory,
        subCategories = subCategories
      )
    } else {
      // Example: with only parentCategory present, the mask stays -2, so bit 1 is set and
      // subCategories gets its null default. The trailing null fills the marker parameter.
      val localConstructor: Constructor<CategoryWithRelationAllOf> =
          this.constructorRef ?:
          (CategoryWithRelationAllOf::class.java.getDeclaredConstructor(Category::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)).also{ this.constructorRef = it }
      return localConstructor.newInstance(
          parentCategory,
          subCategories,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryWithRelationAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parentCategory")
    parentCategoryAdapter.toJson(writer, value_.parentCategory)
    writer.name("subCategories")
    subCategoriesAdapter.toJson(writer, value_.subCategories)
    writer.endObject()
  }
}
