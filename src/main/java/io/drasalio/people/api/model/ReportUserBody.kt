/*
 * Request body for ReportingApi.reportUser, naming both the reporting author and the reported
 * user. Gson writes each field under its snake_case key, and reason is optional.
 */
package io.drasalio.people.api.model

import com.google.gson.annotations.SerializedName

data class ReportUserBody(
    @SerializedName("type")
    val type: String,
    @SerializedName("author_id")
    val authorId: String,
    @SerializedName("author_name")
    val authorName: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("reason")
    val reason: String? = null,
)
