package io.drasalio.intercom.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.messenger.intercom.ShowIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomUserInfoUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Use case implementation responsible for displaying the Intercom UI.
 *
 * This use case handles the complete flow of showing Intercom:
 * 1. Checks if Intercom is available
 * 2. Logs the Intercom user in if needed and updates user information (using cached user ID)
 * 3. Invokes the native Intercom show method
 *
 * Returns success without showing Intercom when it is unavailable, the user ID is blank,
 * or the login or user update fails. Returns an error only when no user ID is stored.
 *
 * Flow:
 * ```
 * ShowIntercomUseCase()
 *   ↓
 * IsIntercomAvailableUseCase()
 *   ↓
 * SettingsRepository.getUserId() (cached, no suspension)
 *   ↓
 * LoginIntercomUserUseCase() (if not logged in)
 *   ↓
 * UpdateIntercomUserInfoUseCase()
 *   ↓
 * IntercomController.show()
 * ```
 *
 * @property intercomController Native Intercom controller for displaying the UI
 * @property preferencesRepository Repository for checking Intercom login state
 * @property settingsRepository Repository for getting cached user ID
 * @property loginIntercomUserUseCase Use case for logging in Intercom user (if not already logged in)
 * @property updateIntercomUserInfoUseCase Use case for updating user information before showing
 * @property isIntercomAvailable Use case for checking if Intercom is configured
 */
internal class ShowIntercomUseCaseImpl(
    private val intercomController: IntercomController,
    private val preferencesRepository: PreferencesRepository,
    private val settingsRepository: SettingsRepository,
    private val loginIntercomUserUseCase: LoginIntercomUserUseCase,
    private val updateIntercomUserInfoUseCase: UpdateIntercomUserInfoUseCase,
    private val isIntercomAvailable: IsIntercomAvailableUseCase
) : ShowIntercomUseCase {

    /**
     * Availability is checked before any settings or login work, so an unconfigured Intercom never
     * triggers a login call. A failed or null availability result counts as unavailable and still
     * returns success.
     */
    override suspend operator fun invoke(): Result<Unit> {
        if (isIntercomAvailable().getOrNull() != true) {
            return Result.Success(Unit)
        }

        // Get cached user ID from settings
        val userId = settingsRepository.userId
            ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)

        // Skip if user ID is blank (not logged in)
        if (userId.isBlank()) {
            // A stored but blank ID is treated as signed out and returns success, unlike a missing
            // ID, which is the only path that returns UserNotLoggedIn.
            return Result.Success(Unit)
        }

        // Ensure user is logged in (if not already)
        if (!preferencesRepository.isIntercomLoggedIn) {
            // Login runs only when the stored flag says Intercom is not logged in, so repeated
            // calls do not log in again.
            val loginResult = loginIntercomUserUseCase(LoginIntercomUserUseCase.Params(userId))
            // A failed login ends the flow silently: callers see success and Intercom stays
            // hidden, since showing it without a user is never attempted.
            if (loginResult is Result.Error) {
                // Login failed - do not show Intercom, but report success
                return Result.Success(Unit)
            }
        }

        // Update user info before showing (ensures latest user data)
        val updateResult = updateIntercomUserInfoUseCase()
        // Any update failure, including availability errors turned into General errors by the
        // update use case, also hides Intercom while reporting success.
        if (updateResult is Result.Error) {
            // Update failed - do not show Intercom, but report success
            return Result.Success(Unit)
        }

        // Reached only after availability, a non-blank user ID, login and a successful user
        // update.
        intercomController.show()
        return Result.Success(Unit)
    }
}
