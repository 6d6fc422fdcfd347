/*
 * Registers an account with email and password, then stores the user's email, about, phone and
 * visibility flag in preferences and the names in settings. The Boolean result is true when no
 * confirmation step remains.
 */
package io.drasalio.auth.domain.useCase.signUp

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class SignUpEmailPasswordUseCaseImpl(
    private val authRepository: AuthRepository,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
    private val resources: AppResources,
) :
    SignUpEmailPasswordUseCase {
    override suspend fun invoke(params: SignUpEmailPasswordUseCase.Params): Result<Boolean> {
        return try {
            // This call comes first, so a thrown sign-up failure leaves preferences and settings
            // untouched.
            val registrationResult = authRepository.signUpWithEmailPassword(params.request)
            preferences.userEmail = params.request.email
            preferences.about = params.about
            preferences.phone = params.phone
            preferences.displayInPeopleSection = params.displayInPeopleSection
            settings.firstName = params.request.firstName
            settings.lastName = params.request.lastName
            // isConfirmationNeeded true gives Success(false), and false gives Success(true).
            Result.Success(!registrationResult.isConfirmationNeeded)
        } catch (e: Exception) {
            // Any exception becomes a General error whose message and wrapped Exception both come
            // from errorMessage(gson, resources), and the original exception is not attached.
            Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(
                        gson,
                        resources
                    ), Exception(e.errorMessage(gson, resources))
                )
            )
        }
    }
}
