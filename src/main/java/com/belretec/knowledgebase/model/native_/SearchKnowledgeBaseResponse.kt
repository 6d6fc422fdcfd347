package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Search knowledge base response
 */
@JsonClass(generateAdapter = true)
data class SearchKnowledgeBaseResponse(

    @Json(name = "data")
    val data: SearchKnowledgeBaseResponseData
)
