/*
 * Declares the suspend contract for loading IMAS data for one vendor.
 */
package io.drasalio.services.data

import io.drasalio.services.data.model.IMASResponse
import io.drasalio.shared.common.model.Result

interface IMASRepository {
    suspend fun getIMASData(
        vendorId: String,
    ): Result<IMASResponse>
}
