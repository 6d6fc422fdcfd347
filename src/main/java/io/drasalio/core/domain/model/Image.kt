package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** An uploaded image: its id and where it can be read. */
data class Image(
    @SerializedName("id")
    val id: String,
    @SerializedName("public_url")
    val publicUrl: String?,
)
