/*
 * Holds a document's file id, base name and extension; the mappers use the extension to pick a
 * media type.
 */
package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName

data class FileDocDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("extension")
    val extension: String,
)
