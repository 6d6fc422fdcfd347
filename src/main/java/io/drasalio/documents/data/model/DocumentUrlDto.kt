/*
 * Pairs a document id with its download URL, both parsed from JSON.
 */
package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName

data class DocumentUrlDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("download_url")
    val downloadUrl: String,
)
