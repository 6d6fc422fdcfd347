/*
 * Passes the email to EmailValidator and wraps its verdict in Result.Success.
 */
package io.drasalio.core.domain.useCase.util

import io.drasalio.core.utils.EmailValidator
import io.drasalio.shared.common.model.Result

class ValidateEmailUseCaseImpl(
    private val validator: EmailValidator,
) : ValidateEmailUseCase {
    override suspend operator fun invoke(params: ValidateEmailUseCase.Params): Result<Boolean> {
        // A rejected email still returns Success(false); this path never builds an Error.
        return Result.Success(validator.validate(params.email))
    }
}
