/*
 * Contract for starting a user session through a gateway, reporting only success or failure.
 */
package io.drasalio.core.domain.useCase.sessionToken

import io.drasalio.shared.common.model.Result

interface GetSessionTokenUseCase {
    suspend fun getSessionTokenWithProcessId(
        userId: String,
        gatewayId: String,
        isPreTenant: Boolean,
    ): Result<Unit>
}
