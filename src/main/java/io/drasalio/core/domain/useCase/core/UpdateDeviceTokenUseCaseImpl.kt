/*
 * Sends the device token through the core repository inside a DeviceTokenRequest. Any exception
 * from that call becomes an error result instead of escaping to the caller.
 */
package io.drasalio.core.domain.useCase.core

import com.google.gson.Gson
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.model.DeviceTokenRequest
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class UpdateDeviceTokenUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val resources: AppResources,
    private val gson: Gson,
) : UpdateDeviceTokenUseCase {

    override suspend fun sendToken(token: String): Result<Unit> =
        try {
            coreRepository.updateDeviceToken(DeviceTokenRequest(token))
            Result.Success(Unit)
        } catch (e: Exception) {
            // The readable message is built by errorMessage from the exception, Gson and app
            // resources, and the original exception is kept with the error.
            Result.Error(SpaceErrorResult.General(e.errorMessage(gson, resources), e))
        }
}
