/*
 * Contract for listing, storing and deleting ACS virtual cards. Deletion reports its outcome as a
 * Boolean.
 */
package io.drasalio.acs.domain.usecase

import io.drasalio.core.domain.model.AcsVirtualCard

interface GetAcsUseCase {

    suspend fun getAcsCards(): List<AcsVirtualCard>

    suspend fun storeAcsCard(card: AcsVirtualCard)

    suspend fun deleteAcsCard(card: AcsVirtualCard): Boolean
}
