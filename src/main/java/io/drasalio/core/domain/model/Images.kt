package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** The images of a post or a comment, as the API lists them. */
data class Images(
    @SerializedName("items")
    val items: List<Image>,
)
