/*
 * Use case contract that checks a password and its repeated entry, bundled in Params, and produces
 * a ValidationResult.
 */
package io.drasalio.shared.feature.util.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.ValidationResult

interface ValidatePasswordsUseCase : UseCaseResult<ValidatePasswordsUseCase.Params, ValidationResult> {
    data class Params(val password: String, val passwordAgain: String)
}
