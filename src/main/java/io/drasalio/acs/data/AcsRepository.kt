/*
 * Declares suspending calls for two credential flows: HID, with invitation codes looked up by
 * process id, unclaimed vouchers and voucher claims, and Salto, with device creation and mobile
 * key lookup. Unlike the other repositories here, these return plain response models with no
 * Result wrapper.
 */
package io.drasalio.acs.data

import io.drasalio.acs.data.model.HidClaimProcessResponse
import io.drasalio.acs.data.model.HidClaimRequest
import io.drasalio.acs.data.model.HidInvitationResult
import io.drasalio.acs.data.model.HidVoucher
import io.drasalio.acs.data.model.SaltoCreateDeviceRequest
import io.drasalio.acs.data.model.SaltoCreateDeviceResponse
import io.drasalio.acs.data.model.SaltoKeyResponse
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

interface AcsRepository {

    suspend fun getHidInvitationCode(processId: String): HidInvitationResult

    /**
     * Unclaimed vouchers come inside PagingDtoWrapper rather than as a bare list.
     */
    suspend fun getHidUnclaimedVouchers(): PagingDtoWrapper<HidVoucher>

    suspend fun claimHidVoucher(request: HidClaimRequest): HidClaimProcessResponse

    /**
     * The Salto calls take the url and token as arguments, so callers supply both on each request.
     */
    suspend fun createDevice(
        url: String,
        token: String,
        request: SaltoCreateDeviceRequest,
    ): SaltoCreateDeviceResponse

    suspend fun getMobileKey(
        url: String,
        token: String,
    ): SaltoKeyResponse
}
