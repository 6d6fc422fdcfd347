/*
 * Models a JSON object with one required status string.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AsyncResult(

    @Json(name = "status")
    val status: String

)
