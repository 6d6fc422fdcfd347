/*
 * Builds a join request from the one-time code plus name, email, language, profile and timezone
 * details taken from settings, preferences, resources and the device, then sends it through the
 * repository. If the join succeeds, the data it returns is passed to the session-token call,
 * wrapped in retry. When a token is obtained, it is stored in settings and the invitation state
 * and cached user details are cleared.
 */
package io.drasalio.auth.domain.useCase

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.data.model.dto.JoinRequestDto
import io.drasalio.auth.data.model.dto.UserPersonalDetails
import io.drasalio.auth.data.model.dto.UserProfile
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.retry
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import java.util.TimeZone

class JoinToSpaceUseCase(
    private val authRepository: AuthRepository,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val resources: AppResources
) : UseCaseResult<JoinToSpaceUseCase.Params, Unit> {
    data class Params(val code: String, val email: String?)

    override suspend operator fun invoke(params: Params): Result<Unit> {
        /**
         * The email passed in takes precedence; preferences.userEmail is used only when
         * params.email is null.
         */
        val request = JoinRequestDto(
            otp = params.code,
            userCreationDetails = UserPersonalDetails(
                firstName = settings.firstName,
                lastName = settings.lastName,
                email = params.email ?: preferences.userEmail,
                language = resources.currentLanguage
            ),
            userProfile = UserProfile(
                publicProfile = preferences.displayInPeopleSection,
                about = preferences.about,
                timezone = TimeZone.getDefault().id,
                phoneNumber = preferences.phone
            )
        )

        /**
         * A failed join becomes an Error without data, so the next step stores no token and clears
         * nothing.
         */
        return when(val result = authRepository.joinToSpace(request)) {
            is Result.Success -> {
                // How many attempts are made and what counts as failure is decided inside retry;
                // its final Result is what reaches the next step.
                retry {
                    authRepository.getSessionTokenWithInvitationProcessId(result.data)
                }
            }
            is Result.Error -> Result.Error(result.error)
        }.let { result ->
            when(result) {
                is Result.Success -> {
                    settings.sessionToken = result.data
                    // Resets the invitation code and phone flag written by
                    // StoreInvitationCheckResultUseCase, so the finished invitation is not reused.
                    preferences.invitationCode = String.EMPTY
                    preferences.isPhoneNumberRequiredWhenInvite = false
                    preferences.clearUserDetails()
                    settings.clearUserDetails()
                    Result.Success(Unit)
                }
                is Result.Error -> Result.Error(result.error, result.data?.let {
                    settings.sessionToken = it
                    preferences.invitationCode = String.EMPTY
                    preferences.isPhoneNumberRequiredWhenInvite = false
                    preferences.clearUserDetails()
                    settings.clearUserDetails()
                    Unit
                })
            }
        }
    }
}
