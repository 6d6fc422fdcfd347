/*
 * Model holding one required JSON list, subCategories, of CategoriesWithArticlesItem entries, with
 * a Moshi-generated adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithSubCategoriesAllOf(
    @Json(name = "subCategories") val subCategories: List<CategoriesWithArticlesItem>
)
