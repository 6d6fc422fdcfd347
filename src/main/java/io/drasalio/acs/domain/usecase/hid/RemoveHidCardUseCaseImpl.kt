/*
 * Removes every cached HID record with the given id. It then either drops the HID entry from the
 * stored ACS cards or stops scanning, unregisters the endpoint and clears the setup flag. Both
 * paths return success.
 */
package io.drasalio.acs.domain.usecase.hid

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.shared.common.model.Result

import kotlinx.collections.immutable.toPersistentList

internal class RemoveHidCardUseCaseImpl(
    private val preferences: PreferencesRepository,
    private val hidRepo: AcsHidRepository,
) : RemoveHidCardUseCase {
    override suspend fun invoke(params: String): Result<Unit> {
        val originalCards = preferences.hidVirtualCards.toPersistentList()
        val hidVirtualCards = originalCards.removeAll { it.id == params }
        preferences.hidVirtualCards = hidVirtualCards

        // The first branch needs a cached record to have been removed and exactly one HID entry in
        // acsVirtualCards. An id with no cached match always takes the else branch.
        return if (hidVirtualCards.size != originalCards.size && preferences.acsVirtualCards.count { it.cardName == "HID" } == 1) { // last card
            preferences.acsVirtualCards = preferences.acsVirtualCards.filter { it.cardName != "HID" }
            Result.Success(Unit)
        } else {
            hidRepo.stopScanning()
            hidRepo.unregisterEndpoint()
            preferences.isHidSettedUp = false
            Result.Success(Unit)
        }
    }
}
