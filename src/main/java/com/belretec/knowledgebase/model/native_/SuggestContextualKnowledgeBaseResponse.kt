package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Suggest contextual knowledge base response
 */
@JsonClass(generateAdapter = true)
data class SuggestContextualKnowledgeBaseResponse(

    @Json(name = "data")
    val data: SearchKnowledgeBaseResponseData
)
