/*
 * Gson model for an authentication token, left null when the key is absent.
 */
package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

data class AuthToken(
        @SerializedName("authentication_token") val authenticationToken: String? = null)
