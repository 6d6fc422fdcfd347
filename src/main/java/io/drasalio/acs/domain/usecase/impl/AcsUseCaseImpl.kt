/*
 * Keeps virtual access cards in preferences and, on read, merges the stored ones with HID cards
 * fetched through the HID use case; store and delete write back the whole list.
 */
package io.drasalio.acs.domain.usecase.impl

import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.hid.GetHidCardsUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.shared.common.extension.getOrNull
import kotlinx.collections.immutable.toPersistentList

class AcsUseCaseImpl(
    private val preferencesRepository: PreferencesRepository,
    private val getHidCards: GetHidCardsUseCase,
) : GetAcsUseCase {

    override suspend fun getAcsCards(): List<AcsVirtualCard> {
        // Stored HID cards are replaced by the ones fetched from the HID use case
        val acsCards = preferencesRepository.acsVirtualCards.filter { it.cardName != "HID" }
        // Without the HID setup flag, or when getOrNull yields null, no HID cards are added.
        val hidCards = if (preferencesRepository.isHidSettedUp) {
            getHidCards().getOrNull() ?: emptyList()
        } else {
            emptyList()
        }
        return acsCards + hidCards
    }

    /**
     * Appends with no duplicate check, so storing an equal card twice keeps both.
     */
    override suspend fun storeAcsCard(card: AcsVirtualCard) {
        preferencesRepository.acsVirtualCards =
            preferencesRepository.acsVirtualCards.toPersistentList().add(card)
    }

    override suspend fun deleteAcsCard(card: AcsVirtualCard): Boolean {
        val acsVirtualCards = preferencesRepository.acsVirtualCards
        val cards = acsVirtualCards.toMutableList()
        // Removes only the first equal entry; the list is written back even if nothing matched.
        val removed = cards.remove(card)
        preferencesRepository.acsVirtualCards = cards
        return removed
    }
}
