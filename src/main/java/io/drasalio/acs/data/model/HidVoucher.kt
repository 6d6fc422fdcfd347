/*
 * Gson voucher model whose raw status string is checked against HidVoucherStatus.
 */
package io.drasalio.acs.data.model

import com.google.gson.annotations.SerializedName

data class HidVoucher(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("status") val status: String
) {
    /**
     * Exact, case-sensitive string match.
     */
    fun isPending(): Boolean = status == HidVoucherStatus.PENDING.value
}
