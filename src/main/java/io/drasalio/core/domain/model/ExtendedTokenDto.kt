package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** The extended auth token, which replaces the stored one. */
data class ExtendedTokenDto(
    @SerializedName("authentication_token")
    val token: String,
)
