/*
 * Contract for the HID voucher flow: list the unclaimed vouchers, claim one to get an id, then
 * fetch that claim's invitation result.
 */
package io.drasalio.app.mvvm.access.model

import io.drasalio.app.mvvm.access.jsonmodels.HidInvitationResult
import io.drasalio.app.mvvm.access.jsonmodels.HidVoucher

interface HidAccessModel {
    suspend fun getUnclaimedVouchers(): List<HidVoucher>?
    suspend fun claimVoucher(id: String): String?
    suspend fun getClaimVoucherResult(id: String): HidInvitationResult?

    fun activateCard(code: String)
}
