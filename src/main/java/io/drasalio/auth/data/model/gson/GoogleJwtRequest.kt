package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

/**
 * The ID token (a JWT) that Google sign-in hands back, sent as id_token.
 */
data class GoogleJwtRequest(
        @SerializedName("id_token") val idToken: String
)
