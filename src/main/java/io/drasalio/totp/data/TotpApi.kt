/*
 * Declares four suspending TOTP operations, each returning its own DTO wrapped in the shared
 * Result type, so each must be called from a coroutine.
 */
package io.drasalio.totp.data

import io.drasalio.shared.common.model.Result
import io.drasalio.totp.data.model.GenerateTotpCodeDto
import io.drasalio.totp.data.model.TotpRecoverDto
import io.drasalio.totp.data.model.TotpRemovalDto
import io.drasalio.totp.data.model.TotpValidationDto

interface TotpApi {
    suspend fun generateTotpCode(): Result<GenerateTotpCodeDto>
    suspend fun validateTotpCode(code: String): Result<TotpValidationDto>
    suspend fun removeTotp(code: String): Result<TotpRemovalDto>
    /**
     * The only call that takes an email as well as a code.
     */
    suspend fun recoverTotp(
        email: String,
        recoveryCode: String
    ): Result<TotpRecoverDto>
}
