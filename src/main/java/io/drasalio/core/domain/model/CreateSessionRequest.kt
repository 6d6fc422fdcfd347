/*
 * Gson maps this to gateway_id and user_id; as a plain class, its equality is by reference.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

class CreateSessionRequest(
  @SerializedName("gateway_id")
  val gatewayId: String,

  @SerializedName("user_id")
  val userId: String,
)
