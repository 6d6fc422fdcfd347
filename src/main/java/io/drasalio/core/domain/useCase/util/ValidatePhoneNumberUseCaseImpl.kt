/*
 * Sends each phone Params shape to the matching PhoneNumberValidator overload and wraps the
 * Boolean verdict in Result.Success.
 */
package io.drasalio.core.domain.useCase.util

import io.drasalio.core.utils.PhoneNumberValidator
import io.drasalio.shared.common.model.Result

class ValidatePhoneNumberUseCaseImpl(
    private val phoneNumberValidator: PhoneNumberValidator,
) : ValidatePhoneNumberUseCase {
    override suspend operator fun invoke(params: ValidatePhoneNumberUseCase.Params): Result<Boolean> {
        // The when covers the sealed Params with no else, so adding a new shape fails compilation
        // until a branch exists here. Invalid numbers give Success(false), never Error.
        return Result.Success(
            when (params) {
                is ValidatePhoneNumberUseCase.Params.Combined -> {
                    phoneNumberValidator.validate(params.wholeNumber)
                }

                is ValidatePhoneNumberUseCase.Params.Separate -> {
                    phoneNumberValidator.validate(params.prefix, params.number)
                }
            }
        )
    }
}
