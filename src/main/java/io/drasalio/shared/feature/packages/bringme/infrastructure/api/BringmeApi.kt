/*
 * Declares the remote-facing calls that return Bringme transfer objects for a user and space, each
 * wrapped in Result.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.api

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.BringmeAddressDetailDto
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.BringmeParcelDto

interface BringmeApi {
    suspend fun getDeliveryAddress(userId: String, spaceId: String): Result<BringmeAddressDetailDto>
    suspend fun getAllParcelsForUser(userId: String, spaceId: String): Result<List<BringmeParcelDto>>
    /**
     * Returns a list for one transaction id, while BringmeRepository exposes the same lookup as a
     * single parcel.
     */
    suspend fun getAllParcelsByTransactionId(
        userId: String,
        spaceId: String,
        transactionId: String
    ): Result<List<BringmeParcelDto>>
}
