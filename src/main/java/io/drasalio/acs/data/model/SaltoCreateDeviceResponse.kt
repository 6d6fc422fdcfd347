/*
 * Gson reply to device creation; id is null when absent.
 */
package io.drasalio.acs.data.model

import com.google.gson.annotations.SerializedName

data class SaltoCreateDeviceResponse(
    @SerializedName("id") val id: String? = null
)
