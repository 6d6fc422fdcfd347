/*
 * Shows the Dixa launcher and then opens Intercom, stopping at the first failure, so the combined
 * result is either the Dixa error or whatever the Intercom call returns.
 */
package io.drasalio.core.domain.useCase.messenger

import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.ShowIntercomUseCase
import io.drasalio.shared.common.model.Result

/**
 * Implementation of ShowMessengerUseCase.
 * Orchestrates showing Dixa launcher and opening Intercom.
 */
class ShowMessengerUseCaseImpl(
    private val showDixaLauncherUseCase: ShowDixaLauncherUseCase,
    private val showIntercomUseCase: ShowIntercomUseCase,
) : ShowMessengerUseCase {

    override suspend fun invoke(): Result<Unit> {
        // Show Dixa launcher
        val showDixaResult = showDixaLauncherUseCase()
        if (showDixaResult is Result.Error) {
            // Intercom is never opened when the launcher fails.
            return Result.Error(showDixaResult.error)
        }

        // Open Intercom
        return showIntercomUseCase()
    }
}
