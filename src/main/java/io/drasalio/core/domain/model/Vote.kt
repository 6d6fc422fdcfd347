/*
 * Gson maps the JSON keys vote_id, user_id and author onto an immutable vote record.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class Vote (
    @SerializedName("vote_id")
    val voteId: String,

    @SerializedName("user_id")
    val userId: String,

    @SerializedName("author")
    val author: AuthorDto
)
