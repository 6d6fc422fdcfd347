/*
 * Declares the email-validation use case contract, mapping one email string to a Boolean Result.
 */
package io.drasalio.core.domain.useCase.util

import io.drasalio.shared.common.usecase.UseCaseResult

import kotlin.jvm.JvmInline

interface ValidateEmailUseCase : UseCaseResult<ValidateEmailUseCase.Params, Boolean> {
    @JvmInline
    value class Params(
        val email: String,
    )
}
