/*
 * Gson-decoded description of a file attachment, with its id, download URL, name and extension.
 */
package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

data class AttachmentResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("extension")
    val extension: String
)
