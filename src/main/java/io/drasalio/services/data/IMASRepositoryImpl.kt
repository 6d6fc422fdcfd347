/*
 * Fetches IMAS data for a vendor from IMASApi and wraps the raw response as a success.
 */
package io.drasalio.services.data

import io.drasalio.services.api.IMASApi
import io.drasalio.services.data.model.IMASResponse
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

class IMASRepositoryImpl(
    private val api: IMASApi
) : IMASRepository {
    override suspend fun getIMASData(
        vendorId: String
    ): Result<IMASResponse> =
        runCatchingNetwork {
            api.getIMASData(vendorId).toSuccess()
        }
}
