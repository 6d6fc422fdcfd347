/*
 * Sends Salto device and key requests and HID voucher and invitation requests through AcsApi. The
 * Salto methods pass the caller's URL and token straight through, while the HID methods read the
 * user id and session token from SettingsRepository.
 */
package io.drasalio.acs.data.impl

import io.drasalio.acs.api.AcsApi
import io.drasalio.acs.data.AcsRepository
import io.drasalio.acs.data.model.HidClaimProcessResponse
import io.drasalio.acs.data.model.HidClaimRequest
import io.drasalio.acs.data.model.HidInvitationResult
import io.drasalio.acs.data.model.HidVoucher
import io.drasalio.acs.data.model.SaltoCreateDeviceRequest
import io.drasalio.acs.data.model.SaltoCreateDeviceResponse
import io.drasalio.acs.data.model.SaltoKeyResponse
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class AcsRepositoryImpl(
    private val acsApi: AcsApi,
    private val settings: SettingsRepository,
) : AcsRepository {

    override suspend fun createDevice(
        url: String,
        token: String,
        request: SaltoCreateDeviceRequest
    ): SaltoCreateDeviceResponse {
        // AcsApi takes the request before the token, which is the reverse of this method's
        // parameter order.
        return acsApi.createDevice(url, request, token)
    }

    override suspend fun getMobileKey(url: String, token: String): SaltoKeyResponse {
        return acsApi.getMobileKey(url, token)
    }

    override suspend fun getHidUnclaimedVouchers(): PagingDtoWrapper<HidVoucher> {
        // A missing user id or session token becomes an empty string instead of failing here, so
        // the call is still made. buildAuthToken runs only when a token is stored.
        return acsApi.getUnclaimedVouchers(
            settings.userId.orEmpty(),
            settings.sessionToken?.let { it.buildAuthToken() }.orEmpty()
        )
    }

    /**
     * The request body is forwarded unchanged; only the auth header value comes from settings.
     */
    override suspend fun claimHidVoucher(request: HidClaimRequest): HidClaimProcessResponse {
        return acsApi.claimVoucher(
            request,
            settings.sessionToken?.let { it.buildAuthToken() }.orEmpty()
        )
    }

    override suspend fun getHidInvitationCode(processId: String): HidInvitationResult {
        return acsApi.getInviteCodeByProcessId(
            processId,
            settings.sessionToken?.let { it.buildAuthToken() }.orEmpty()
        )
    }
}
