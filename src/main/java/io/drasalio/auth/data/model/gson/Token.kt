package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

/**
 * The auth token that an e-mail and password sign-in returns.
 */
data class Token(
        @SerializedName("authentication_token") val token: String
)
