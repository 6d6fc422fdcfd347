/*
 * Gson-mapped session details: username, user_id and session_id keys become camelCase fields.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class SessionInfo(
  @SerializedName("username")
  val username: String,
  @SerializedName("user_id")
  val userId: String,
  @SerializedName("session_id")
  val sessionId: String,
)
