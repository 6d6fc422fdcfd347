package io.drasalio.ticketing.domain.usecase

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * The signed-in user's avatar: the stored one, else the one of the user's profile, which is then
 * stored.
 */
class GetUserAvatarUrlUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
) : GetUserAvatarUrlUseCase {

    override suspend fun invoke(): Result<String?> {
        settingsRepository.avatarUrl?.let { return Result.Success(it) }
        return runCatchingNetwork {
            val avatarUrl = profileRepository.getPersonToEdit().avatarUrl
            settingsRepository.avatarUrl = avatarUrl
            Result.Success(avatarUrl)
        }
    }
}
