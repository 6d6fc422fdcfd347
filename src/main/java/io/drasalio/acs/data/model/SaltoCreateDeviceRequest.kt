/*
 * Gson request body registering a device by its UID, name and public key.
 */
package io.drasalio.acs.data.model

import com.google.gson.annotations.SerializedName

data class SaltoCreateDeviceRequest(
    @SerializedName("device_uid") val deviceUID: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("public_key") val publicKey: String
)
