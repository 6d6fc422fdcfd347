/*
 * Gson body sending the voucher_id of a voucher to claim.
 */
package io.drasalio.acs.data.model

import com.google.gson.annotations.SerializedName

data class HidClaimRequest(
    @SerializedName("voucher_id") val voucherId: String
)
