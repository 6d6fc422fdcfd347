package io.drasalio.chat.data.model

import com.google.gson.annotations.SerializedName

/** Asks the backend for an upload URL for a chat image. */
data class ImageUploadRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("extension")
    val extension: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("md5_hash")
    val md5Hash: String,
    @SerializedName("file_length")
    val fileLength: Long,
)
