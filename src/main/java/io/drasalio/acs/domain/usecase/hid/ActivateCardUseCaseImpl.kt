/*
 * Activates a virtual card in two steps: the claim code is exchanged for a voucher, and then the
 * voucher sets up the access system, which yields the card id. On success the card is also
 * recorded locally with the user's email and the current space name.
 */
package io.drasalio.acs.domain.usecase.hid

import io.drasalio.acs.domain.usecase.SetupHidUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.model.HidVirtualCardInfo
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class ActivateCardUseCaseImpl(
    private val setupHidUseCase: SetupHidUseCase,
    private val hidRepo: AcsHidRepository,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
) : ActivateCardUseCase {
    override suspend fun invoke(params: String): Result<String> {
        // A failed claim is rewrapped with the same error because the voucher Result and the
        // returned String Result have different types.
        return when (val claimResult = setupHidUseCase.claimVoucher(params)) {
            is Result.Success -> {
                val voucher = claimResult.data
                val setupResult = hidRepo.setupAccessSystem(voucher)
                if (setupResult is Result.Success) {
                    val cardId = setupResult.data
                    val spaceName = settings.currentSpaceName
                    val email = preferences.userEmail
                    // GetHidCardsUseCaseImpl later matches this cached entry by id to fill in
                    // email and space. A setup error skips this step and is returned unchanged.
                    preferences.hidVirtualCards = (
                        preferences.hidVirtualCards + HidVirtualCardInfo(
                            id = cardId,
                            email = email,
                            space = spaceName,
                        )
                    )
                }
                setupResult
            }
            is Result.Error -> Result.Error(claimResult.error)
        }
    }
}
