/*
 * Use case contract that takes a password string and produces a ValidationResult.
 */
package io.drasalio.shared.feature.util.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.ValidationResult

interface ValidatePasswordUseCase : UseCaseResult<String, ValidationResult>
