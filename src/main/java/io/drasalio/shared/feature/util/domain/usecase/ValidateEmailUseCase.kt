/*
 * Use case contract that takes an email string and produces a ValidationResult.
 */
package io.drasalio.shared.feature.util.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.ValidationResult

interface ValidateEmailUseCase : UseCaseResult<String, ValidationResult>
