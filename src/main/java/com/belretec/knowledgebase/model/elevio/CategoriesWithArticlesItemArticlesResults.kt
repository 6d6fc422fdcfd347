/*
 * Holds one article entry. Its id, title and lastPublishedAt are all required when Moshi reads it
 * from JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItemArticlesResults(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "lastPublishedAt")
        val lastPublishedAt: Long
)
