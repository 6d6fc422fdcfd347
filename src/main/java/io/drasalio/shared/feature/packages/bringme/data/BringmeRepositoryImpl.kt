package io.drasalio.shared.feature.packages.bringme.data

import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetail
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel
import io.drasalio.shared.feature.packages.bringme.domain.repository.BringmeRepository
import io.drasalio.shared.feature.packages.bringme.infrastructure.api.BringmeApi
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.BringmeParcelDto
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.toDomain

class BringmeRepositoryImpl(
    private val api: BringmeApi,
) : BringmeRepository {

    /**
     * Each API result keeps its kind: success maps every DTO to the domain model, and an error
     * keeps its error plus any partial data, mapped the same way.
     */
    override suspend fun getAllPackages(userId: String, spaceId: String): Result<List<BringmeParcel>> =
        when (val result = api.getAllParcelsForUser(userId, spaceId)) {
            is Result.Success -> Result.Success(result.data.map { it.toDomain() })
            is Result.Error -> Result.Error(result.error, result.data?.map { it.toDomain() })
        }

    /**
     * A transaction can map to several parcel records, and only the one with the greatest
     * timestamp is returned. On success an empty list yields an ItemNotFound error; on error, data
     * that is null or empty yields the error without a parcel.
     */
    override suspend fun getPackageByTransactionId(
        userId: String,
        spaceId: String,
        transactionId: String,
    ): Result<BringmeParcel> =
        when (val result = api.getAllParcelsByTransactionId(userId, spaceId, transactionId)) {
            is Result.Success -> result.data.latestParcel()?.let { Result.Success(it.toDomain()) }
                ?: Result.Error(OtherErrorResult.ItemNotFound(transactionId))
            is Result.Error -> Result.Error(result.error, result.data?.latestParcel()?.toDomain())
        }

    override suspend fun getDeliveryAddress(userId: String, spaceId: String): Result<BringmeAddressDetail> =
        when (val result = api.getDeliveryAddress(userId, spaceId)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> Result.Error(result.error, result.data?.toDomain())
        }

    /**
     * Selects the parcel with the most recent [BringmeParcelDto.timestamp],
     * or null from an empty list.
     */
    private fun List<BringmeParcelDto>.latestParcel(): BringmeParcelDto? =
        maxByOrNull { it.timestamp }
}
