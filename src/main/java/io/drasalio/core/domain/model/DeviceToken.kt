/*
 * Wraps one device token, which Gson reads from the device_token key.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class DeviceToken(
  @SerializedName("device_token")
  val deviceToken: String
)
