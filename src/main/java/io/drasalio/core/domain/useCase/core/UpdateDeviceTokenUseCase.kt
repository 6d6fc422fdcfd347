/*
 * Contract for sending a device token and reporting the outcome as a result.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.common.model.Result

interface UpdateDeviceTokenUseCase {

    suspend fun sendToken(token: String): Result<Unit>
}
