/*
 * Builds display models for the HID keys that the repository reports as active. Each card's email
 * and space come from cached activation records when one matches, and otherwise from preferences
 * and settings. A repository error passes through with its original error.
 */
package io.drasalio.acs.domain.usecase.hid

import co.touchlab.kermit.Logger

import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetHidCardsUseCaseImpl(
    private val repo: AcsHidRepository,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val resources: AppResources,
) : GetHidCardsUseCase {
    /**
     * The tag replaces UseCase with UC and is cut to 23 characters, so GetHidCardsUseCaseImpl
     * becomes GetHidCardsUCImpl.
     */
    private val logger = Logger.withTag(this::class.simpleName!!.replace("UseCase", "UC").take(23))

    override suspend fun invoke(): Result<List<AcsVirtualCard>> {
        return when (val result = repo.listActiveKeys()) {
            is Result.Success -> {
                // Resolve fallback values from preferences
                val spaceFromPrefs = preferences.acsVirtualCards
                    .find { it.cardName == "HID" }?.spaceName
                    ?: settings.currentSpaceName.orEmpty()
                val userEmail = preferences.userEmail
                val cachedCards = preferences.hidVirtualCards

                // Each key is matched to a cached record by its identifier as a string. Email
                // falls back to the stored user email. Space uses the cached value unless that
                // value equals the localized unknown label. After that it uses the HID entry's
                // space from acsVirtualCards, then the current space name, then an empty string.
                val cards = result.data.map { keyInfo ->
                    val cardId = keyInfo.identifier.toString()
                    val cached = cachedCards.firstOrNull { it.id == cardId }
                    // The last argument joins label and card number with a space, so label Main
                    // and number 42 give "Main 42".
                    AcsVirtualCard(
                        cardId,
                        2,
                        "HID",
                        cached?.email ?: userEmail,
                        cached?.space?.takeIf { it != resources.getString(R.string.label_unknown) }
                            ?: spaceFromPrefs,
                        "active",
                        io.drasalio.android.core.R.color.colorHid,
                        "",
                        "",
                        "${keyInfo.label} ${keyInfo.cardNumber}",
                    )
                }
                Result.Success(cards)
            }
            is Result.Error -> Result.Error(result.error)
        }
    }
}
