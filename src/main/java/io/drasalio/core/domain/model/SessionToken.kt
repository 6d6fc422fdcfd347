/*
 * Gson reads this token from session_token; kotlinx.serialization ignores that annotation and uses
 * sessionToken.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SessionToken(
  @SerializedName("session_token")
  val sessionToken: String,
)
