/*
 * Paging settings for a request, holding an optional limit and offset that both default to null
 * when absent from the JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindArticlesPostPaging(@Json(name = "limit") val limit: Int? = null, @Json(name = "offset") val offset: Int? = null) {

}
