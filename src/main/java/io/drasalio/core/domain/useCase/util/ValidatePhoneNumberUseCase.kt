/*
 * Declares the phone-validation contract, accepting either one whole-number string or a prefix and
 * number given separately.
 */
package io.drasalio.core.domain.useCase.util

import io.drasalio.shared.common.usecase.UseCaseResult

import kotlin.jvm.JvmInline

interface ValidatePhoneNumberUseCase : UseCaseResult<ValidatePhoneNumberUseCase.Params, Boolean> {
    /**
     * Because Params is sealed, implementations can match both shapes exhaustively without an else
     * branch.
     */
    sealed interface Params {
        @JvmInline
        value class Combined(
            val wholeNumber: String,
        ) : Params

        data class Separate(
            val prefix: String,
            val number: String,
        ) : Params
    }
}
