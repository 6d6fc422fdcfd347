/*
 * Request body carrying a device token, written by Gson as device_token.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class DeviceTokenRequest(
    @SerializedName("device_token")
    val deviceToken: String,
)
