/*
 * Saves the invitation code and whether that invitation needs a phone number into preferences, and
 * always returns success. JoinToSpaceUseCase clears both values once it gets a session token.
 */
package io.drasalio.auth.domain.useCase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class StoreInvitationCheckResultUseCase(
    private val preferences: PreferencesRepository
) : UseCaseResult<StoreInvitationCheckResultParams, Unit> {
    override suspend operator fun invoke(params: StoreInvitationCheckResultParams): Result<Unit> {
        preferences.invitationCode = params.code
        preferences.isPhoneNumberRequiredWhenInvite = params.response.isPhoneNumberRequired
        return Result.Success(Unit)
    }
}
