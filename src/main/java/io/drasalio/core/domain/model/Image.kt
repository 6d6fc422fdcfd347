package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An uploaded image: its id and where it can be read. */
@Serializable
data class Image(
    @SerializedName("id")
    val id: String,
    @SerializedName("public_url")
    @SerialName("public_url")
    val publicUrl: String?,
)
