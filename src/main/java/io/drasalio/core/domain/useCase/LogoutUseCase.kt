package io.drasalio.core.domain.useCase

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.airfob.StopAirfobUseCase
import io.drasalio.core.domain.useCase.messenger.HideMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Signs the user out: the support messenger is logged out and hidden and the mobile card stopped,
 * then the profile repository drops the session and the user's data. Success(false) means the
 * user was already signed out.
 */
class LogoutUseCase(
    private val profileRepository: ProfileRepository,
    private val logoutFromMessenger: LogoutFromMessengerUseCase,
    private val hideMessenger: HideMessengerUseCase,
    private val stopAirfob: StopAirfobUseCase,
) : UseCaseResultNoParams<Boolean> {

    override suspend fun invoke(): Result<Boolean> {
        logoutFromMessenger()
        hideMessenger()
        stopAirfob()
        return profileRepository.logout()
    }
}
