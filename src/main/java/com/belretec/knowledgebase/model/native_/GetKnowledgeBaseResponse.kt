/*
 * Top of the knowledge-base response; Moshi's generated adapter rejects JSON whose "data" is
 * missing or null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class GetKnowledgeBaseResponse (

    @Json(name = "data")
    val data: GetKnowledgeBaseResponseData
)
