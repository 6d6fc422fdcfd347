/*
 * Comment parameters: text plus a list of image strings, serialized by Gson.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName

data class TicketCommentDto(
    @SerializedName("comment")
    val comment: String,

    @SerializedName("images")
    val images: List<String>
)
