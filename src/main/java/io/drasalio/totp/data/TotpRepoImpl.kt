/*
 * Turns TotpApi results into domain results. Generation maps its payload to TotpCodeSecret, and
 * validation passes on only the recovery code. Removal and recovery return the api result
 * converted by toEmptyResult into Result<Unit>. Each method makes exactly one api call.
 */
package io.drasalio.totp.data

import io.drasalio.shared.common.extension.toEmptyResult
import io.drasalio.shared.common.model.Result
import io.drasalio.totp.data.model.toDomain
import io.drasalio.totp.domain.TotpRepo
import io.drasalio.totp.domain.model.TotpCodeSecret

class TotpRepoImpl(private val api: TotpApi): TotpRepo {
    override suspend fun generateTotpCode(): Result<TotpCodeSecret> {
        return when(val result = api.generateTotpCode()) {
            is Result.Success -> {
                val codeSecret = result.data.toDomain()
                Result.Success(codeSecret)
            }
            is Result.Error -> {
                // An error response can still carry a body, so it is mapped when present;
                // otherwise the error keeps null data.
                Result.Error(result.error, result.data?.toDomain())
            }
        }
    }

    override suspend fun validateTotpCode(code: String): Result<String> {
        return when(val result = api.validateTotpCode(code)) {
            is Result.Success -> {
                // Only the recovery code from the validation response reaches callers.
                Result.Success(result.data.recoveryCode)
            }
            is Result.Error -> {
                Result.Error(result.error, result.data?.recoveryCode)
            }
        }
    }

    override suspend fun removeTotp(code: String): Result<Unit> {
        return api.removeTotp(code).toEmptyResult()
    }

    override suspend fun recoverTotp(email: String, recoveryCode: String): Result<Unit> {
        return api.recoverTotp(email, recoveryCode).toEmptyResult()
    }
}
