/*
 * Writes the flag into preferences as isPhoneNumberRequiredWhenInvite, replacing the previous
 * value, and returns success. An exception from the preferences setter is not caught, so it
 * reaches the caller instead of becoming an error result.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

class UpdateIsPhoneNumberRequiredWhenInviteUseCaseImpl(
    private val preferences: PreferencesRepository,
) : UpdateIsPhoneNumberRequiredWhenInviteUseCase {
    override suspend operator fun invoke(params: UpdateIsPhoneNumberRequiredWhenInviteUseCase.Params): Result<Unit> {
        preferences.isPhoneNumberRequiredWhenInvite = params.isPhoneNumberRequired
        return Result.Success(Unit)
    }
}
