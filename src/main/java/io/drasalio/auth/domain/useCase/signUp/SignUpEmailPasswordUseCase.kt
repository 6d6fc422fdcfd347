/*
 * Contract for email and password sign-up, whose Boolean result tells whether the account needs
 * confirmation.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.auth.data.model.gson.EmailPasswordSignUp
import io.drasalio.shared.common.usecase.UseCaseResult

interface SignUpEmailPasswordUseCase :
    UseCaseResult<SignUpEmailPasswordUseCase.Params, Boolean> {
    /**
     * The extra profile fields travel beside the request so they can be stored once sign-up
     * succeeds.
     */
    data class Params(
        val request: EmailPasswordSignUp,
        val timeZone: String,
        val about: String,
        val phone: String,
        val displayInPeopleSection: Boolean
    )
}
