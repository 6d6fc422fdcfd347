/*
 * Middle layer of the knowledge-base response, holding the required "knowledgeBase" object between
 * "data" and the article and category lists.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class GetKnowledgeBaseResponseData (

    @Json(name = "knowledgeBase")
    val knowledgeBase: GetKnowledgeBaseResponseDataKnowledgeBase
)
