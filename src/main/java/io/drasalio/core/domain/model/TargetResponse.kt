/*
 * Gson shape of a target reply: an id plus nested subject and role values.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class TargetResponse(
  @SerializedName("id")
  val id: String,
  @SerializedName("subject")
  val subject: TargetSubject,
  @SerializedName("role")
  val role: TargetRole,
)
