package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Suggest contextual knowledge base request
 *
 * @property helpCenterId The id of the help center
 * @property pageUrl The URL of the page making the call
 * @property offset Expected page offset for response
 * @property limit Expected number of articles per page
 */
@JsonClass(generateAdapter = true)
data class SuggestContextualKnowledgeBasePost(

    @Json(name = "helpCenterId")
    val helpCenterId: String,

    @Json(name = "pageUrl")
    val pageUrl: String,

    @Json(name = "offset")
    val offset: Int?,

    @Json(name = "limit")
    val limit: Int?
)
