/*
 * Declares suspending operations for managing a virtual access card and its reader connection:
 * starting and stopping, loading, issuing, activating and removing the card, NFC and background
 * settings, and connecting to the nearest device.
 */
package io.drasalio.acs.data

import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.shared.common.model.Result

/**
 * Every call returns a Result rather than throwing.
 */
interface AcsAirfobRepository {

    /**
     * initialize and stop report only success or failure through Result<Unit>.
     */
    suspend fun initialize(): Result<Unit>

    suspend fun stop(): Result<Unit>

    suspend fun loadCard(): Result<AcsVirtualCard>

    suspend fun setCardActive(card: AcsVirtualCard): Result<Unit>

    suspend fun issueCard(): Result<AcsVirtualCard>

    suspend fun removeCard(cardId: String): Result<Unit>

    suspend fun updateUseNfc(useNfc: Boolean): Result<Unit>

    suspend fun updateRunInBackground(runInBackground: Boolean): Result<Unit>

    suspend fun connectToNearestDevice(): Result<Unit>
}
