/*
 * Gson model of a claim reply carrying request and process identifiers.
 */
package io.drasalio.acs.data.model

import com.google.gson.annotations.SerializedName

data class HidClaimProcessResponse(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("process_id") val processId: String
)
