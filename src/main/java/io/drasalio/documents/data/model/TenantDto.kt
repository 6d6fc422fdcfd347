package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName

/**
 * A tenant that a document is shared with; the detail shows the first one's name.
 */
data class TenantDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,
)
