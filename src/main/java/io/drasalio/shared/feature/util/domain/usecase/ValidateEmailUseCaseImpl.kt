/*
 * Adapts DataValidator.validateEmail to the use-case interface. Every outcome, valid or invalid,
 * is wrapped in Result.Success, so callers must inspect the ValidationResult itself.
 */
package io.drasalio.shared.feature.util.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.DataValidator
import io.drasalio.shared.feature.util.ValidationResult

class ValidateEmailUseCaseImpl(
    private val dataValidator: DataValidator,
) : ValidateEmailUseCase {
    override suspend operator fun invoke(params: String): Result<ValidationResult> {
        return Result.Success(dataValidator.validateEmail(params))
    }
}
