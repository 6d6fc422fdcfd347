/*
 * Delegates to DataValidator.validatePassword. An invalid password still yields Result.Success,
 * because the failure is carried inside the ValidationResult.
 */
package io.drasalio.shared.feature.util.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.DataValidator
import io.drasalio.shared.feature.util.ValidationResult

class ValidatePasswordUseCaseImpl(
    private val dataValidator: DataValidator,
) : ValidatePasswordUseCase {
    override suspend operator fun invoke(params: String): Result<ValidationResult> {
        return Result.Success(dataValidator.validatePassword(params))
    }
}
