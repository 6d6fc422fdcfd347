/*
 * Declares suspending TOTP operations (generation, code validation, removal and recovery by
 * email), each returning its outcome wrapped in Result.
 */
package io.drasalio.totp.domain

import io.drasalio.shared.common.model.Result
import io.drasalio.totp.domain.model.TotpCodeSecret

interface TotpRepo {
    suspend fun generateTotpCode(): Result<TotpCodeSecret>
    suspend fun validateTotpCode(code: String): Result<String>
    suspend fun removeTotp(code: String): Result<Unit>
    suspend fun recoverTotp(email: String, recoveryCode: String): Result<Unit>
}
