package io.drasalio.core.domain.useCase

import io.drasalio.core.domain.useCase.core.RecreateAppUseCase
import io.drasalio.shared.common.domain.useCase.LogoutAndRestartUseCase
import io.drasalio.shared.common.model.Result

/** Signs the user out and, when that happened now, restarts the screens from the start. */
class LogoutAndRestartUseCaseImpl(
    private val logout: LogoutUseCase,
    private val recreateApp: RecreateAppUseCase,
) : LogoutAndRestartUseCase {

    override suspend fun invoke(): Result<Unit> =
        when (val result = logout()) {
            is Result.Success -> {
                if (result.data) recreateApp()
                Result.Success(Unit)
            }
            is Result.Error -> Result.Error(result.error)
        }
}
