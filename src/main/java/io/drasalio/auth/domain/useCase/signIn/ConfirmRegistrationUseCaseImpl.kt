/*
 * Finishes registration with a confirmation code. It first refreshes the FCM token, then confirms
 * the code with the auth repository. On success it stores the returned auth token and checks
 * whether the user has any spaces. If there are none, it joins the space given by the saved
 * invitation code, or fails with NoInvitationCodeException when no code is saved.
 */
package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class ConfirmRegistrationUseCaseImpl(
    private val authRepository: AuthRepository,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val spaceRepository: SpaceRepository,
    private val joinToSpace: JoinToSpaceUseCase,
    private val updateFCMToken: UpdateFCMTokenUseCase,
) : ConfirmRegistrationUseCase {
    override suspend fun invoke(params: ConfirmRegistrationUseCase.Params): Result<Unit> {
        // Runs before the code is confirmed and its return value is not used, so confirmation goes
        // ahead whatever it returns.
        updateFCMToken()
        return when (val result = authRepository.confirmRegistration(params.code)) {
            is Result.Success -> {
                // The token is saved before the space check, so it stays stored even when a later
                // step returns an error.
                settings.authToken = result.data
                when (val hasSpace = spaceRepository.getHasSpaces()) {
                    is Result.Success -> {
                        // A false flag means no spaces yet, so an invitation is needed. A user who
                        // already has a space goes straight to success.
                        if (!hasSpace.data) {
                            // An empty invitation code string is treated as no code.
                            if (preferences.invitationCode.isNotEmpty()) {
                                joinToSpace(
                                    params = JoinToSpaceUseCase.Params(
                                        code = preferences.invitationCode,
                                        null,
                                    )
                                )
                            } else {
                                return Result.Error(AuthErrorResult.NoInvitationCodeException)
                            }
                        }
                        Result.Success(Unit)
                    }

                    is Result.Error -> {
                        // An error result may still carry the boolean flag. When the flag is
                        // false, the same invitation handling runs as on success.
                        hasSpace.data?.let {
                            if (!it) {
                                if (preferences.invitationCode.isNotEmpty()) {
                                    joinToSpace(
                                        params = JoinToSpaceUseCase.Params(
                                            code = preferences.invitationCode,
                                            null,
                                        )
                                    )
                                } else {
                                    return Result.Error(AuthErrorResult.NoInvitationCodeException)
                                }
                            }
                            // Even after a join attempt, this branch still returns the original
                            // error, with Unit as data. When the flag is missing, it returns the
                            // error with null data instead.
                            Result.Error(hasSpace.error, Unit)
                        } ?: Result.Error(hasSpace.error, null)
                    }
                }
            }

            is Result.Error -> Result.Error(result.error)
        }
    }
}
