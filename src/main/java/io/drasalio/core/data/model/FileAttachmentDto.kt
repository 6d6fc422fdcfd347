/*
 * Holds one file attachment's id, url, name and extension as read from the API.
 */
package io.drasalio.core.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson SerializedName keys match the property names, so Gson and kotlinx read the same JSON
 * keys.
 */
@Serializable
data class FileAttachmentDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("extension")
    val extension: String,
)
