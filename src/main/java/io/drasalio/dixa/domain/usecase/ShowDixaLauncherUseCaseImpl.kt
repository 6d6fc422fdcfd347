/*
 * Shows the launcher only after a chain of guards passes: the availability check must report true,
 * a non-blank user id must exist, the user must be logged in, and token verification must succeed.
 * If the stored flag says the user is not logged in, the use case logs them in first.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.VerifyDixaAuthenticationTokenUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class ShowDixaLauncherUseCaseImpl(
    private val dixaController: DixaController,
    private val preferencesRepository: PreferencesRepository,
    private val settingsRepository: SettingsRepository,
    private val loginDixaUserUseCase: LoginDixaUserUseCase,
    private val verifyDixaAuthenticationTokenUseCase: VerifyDixaAuthenticationTokenUseCase,
    private val isDixaAvailable: IsDixaAvailableUseCase
) : ShowDixaLauncherUseCase {

    override suspend fun invoke(): Result<Unit> {
        // Every early exit returns Success, so callers cannot tell a skipped launcher from one
        // that was shown. A null or failed availability result counts as false.
        if (!isDixaAvailable().getOrNull().let { it ?: false })
            return Result.Success(Unit)

        val userId = settingsRepository.userId
        if (userId.isNullOrBlank())
            return Result.Success(Unit)

        // A failed login stops here. The token verification below runs on every call, even when
        // the user was already logged in.
        if (preferencesRepository.isDixaLoggedIn.not()) {
            if (loginDixaUserUseCase(LoginDixaUserUseCase.Params(userId)) is Result.Error)
                return Result.Success(Unit)
        }
        if (verifyDixaAuthenticationTokenUseCase() is Result.Error)
            return Result.Success(Unit)
        dixaController.showLauncher()

        return Result.Success(Unit)
    }
}
