/*
 * Logs out of Dixa and, only if that succeeds, out of Intercom, so the combined result is either
 * the Dixa error or Intercom's own result.
 */
package io.drasalio.core.domain.useCase.messenger

import io.drasalio.core.domain.useCase.messenger.dixa.LogoutDixaUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.LogoutIntercomUseCase
import io.drasalio.shared.common.model.Result

class LogoutFromMessengerUseCaseImpl(
    private val logoutDixaUseCase: LogoutDixaUseCase,
    private val logoutIntercomUseCase: LogoutIntercomUseCase,
) : LogoutFromMessengerUseCase {

    override suspend fun invoke(): Result<Unit> {
        val logoutDixaResult = logoutDixaUseCase()
        return when (logoutDixaResult) {
            is Result.Error -> {
                // Intercom logout is skipped, and the Dixa error is rewrapped as a Result<Unit>.
                Result.Error(logoutDixaResult.error)
            }
            is Result.Success -> {
                logoutIntercomUseCase()
            }
        }
    }
}
