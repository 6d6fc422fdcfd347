/*
 * Gson body with a Facebook access token and an optional redirect URI, left out when null.
 */
package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

data class FacebookJwtRequest(
        @SerializedName("access_token") val token: String,
        @SerializedName("redirect_uri") val redirectUri: String? = null
)
