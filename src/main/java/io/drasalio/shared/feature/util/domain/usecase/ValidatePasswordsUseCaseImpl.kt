/*
 * Unpacks Params and passes password and then passwordAgain to DataValidator.validatePasswords.
 * Every outcome, including a mismatch, returns as Result.Success with the verdict inside the
 * ValidationResult.
 */
package io.drasalio.shared.feature.util.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.DataValidator
import io.drasalio.shared.feature.util.ValidationResult

class ValidatePasswordsUseCaseImpl(
    private val dataValidator: DataValidator,
) : ValidatePasswordsUseCase {
    override suspend operator fun invoke(params: ValidatePasswordsUseCase.Params): Result<ValidationResult> {
        return Result.Success(dataValidator.validatePasswords(params.password, params.passwordAgain))
    }
}
