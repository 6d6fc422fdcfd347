/*
 * Request body that reports a post by its id under a category given as a String.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class ReportPostRequest(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("category")
    val category: String,
)
