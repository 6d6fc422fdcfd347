/*
 * Changes the password by pairing the caller's two passwords with the email saved in preferences,
 * then passes that single request to the profile repository and returns its result as is.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.profile.data.ProfileRepository
import io.drasalio.profile.data.model.ChangePasswordRequest
import io.drasalio.shared.common.model.Result

public class ChangePasswordUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val preferences: PreferencesRepository,
) : ChangePasswordUseCase {

    override suspend fun invoke(
        params: ChangePasswordUseCase.Params
    ): Result<Unit> {
        return profileRepository.changePassword(
            request = ChangePasswordRequest(
                email = preferences.userEmail,
                oldPassword = params.oldPassword,
                newPassword = params.newPassword
            )
        )
    }
}
