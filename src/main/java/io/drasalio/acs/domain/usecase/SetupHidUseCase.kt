/*
 * Contract for fetching unclaimed HID vouchers and claiming one by id, both wrapped in Result.
 */
package io.drasalio.acs.domain.usecase

import io.drasalio.acs.data.model.HidVoucher
import io.drasalio.shared.common.model.Result

interface SetupHidUseCase {
    suspend fun getUnclaimedVouchers(): Result<List<HidVoucher>>
    suspend fun claimVoucher(voucherId: String): Result<String>
}
