/*
 * Sets out the domain-side contract for loading Bringme data for a given user and space: the
 * delivery address, every package, or one package found by transaction id. Each call suspends and
 * wraps its outcome in Result.
 */
package io.drasalio.shared.feature.packages.bringme.domain.repository

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetail
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

interface BringmeRepository {
    suspend fun getDeliveryAddress(
        userId: String,
        spaceId: String,
    ): Result<BringmeAddressDetail>

    suspend fun getAllPackages(
        userId: String,
        spaceId: String,
    ): Result<List<BringmeParcel>>

    /**
     * Yields a single parcel, whereas BringmeApi answers the same lookup with a list.
     */
    suspend fun getPackageByTransactionId(
        userId: String,
        spaceId: String,
        transactionId: String
    ): Result<BringmeParcel>
}
