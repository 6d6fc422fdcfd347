package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** Starts an upload: the file that will be PUT to the upload URL, and the target it belongs to. */
data class FileUploadRequest(
    @SerializedName("target_id")
    val targetId: String,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("file_extension")
    val fileExtension: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("content_hash")
    val contentHash: String,
    @SerializedName("file_size")
    val fileSize: Long,
)
