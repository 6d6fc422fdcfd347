package io.drasalio.intercom.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomBottomPaddingUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result

/**
 * Use case responsible for updating the Intercom bottom padding.
 *
 * Checks Intercom availability and login state, then delegates to [IntercomController]
 * for the actual bottom padding update.
 *
 * @property controller IntercomController for performing bottom padding operations
 * @property preferencesRepository Repository for checking Intercom login state
 * @property isIntercomAvailable Use case for checking if Intercom is configured
 */
internal class UpdateIntercomBottomPaddingUseCaseImpl(
    private val controller: IntercomController,
    private val preferencesRepository: PreferencesRepository,
    private val isIntercomAvailable: IsIntercomAvailableUseCase
) : UpdateIntercomBottomPaddingUseCase {

    /**
     * Always returns success; an unavailable or logged-out Intercom makes this a no-op rather than
     * an error.
     */
    override suspend operator fun invoke(params: UpdateIntercomBottomPaddingUseCase.Params): Result<Unit> {
        // Check if Intercom is available
        if (isIntercomAvailable().getOrNull() != true) {
            // Intercom not configured, nothing to do
            return Result.Success(Unit)
        }

        // Check if Intercom is logged in
        if (!preferencesRepository.isIntercomLoggedIn) {
            // Intercom not logged in, nothing to do
            return Result.Success(Unit)
        }

        // Update bottom padding based on params
        when (params) {
            // Clear resets to the controller's default padding instead of passing zero, so Clear
            // and Custom with zero padding stay distinct calls.
            UpdateIntercomBottomPaddingUseCase.Params.Clear -> controller.resetBottomPadding()
            is UpdateIntercomBottomPaddingUseCase.Params.Custom -> controller.updateBottomPadding(params.padding)
        }

        // The when has no else branch, so adding a new Params subtype will not compile until it is
        // handled here.
        return Result.Success(Unit)
    }
}
