/*
 * Sets the Dixa authentication token through the controller only when the availability use case
 * reports true; otherwise it returns success without touching the controller, and cancellation is
 * passed through unchanged.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.domain.useCase.messenger.dixa.VerifyDixaAuthenticationTokenUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import kotlin.coroutines.cancellation.CancellationException

class VerifyDixaAuthenticationTokenUseCaseImpl(
    private val dixaController: DixaController,
    private val isDixaAvailable: IsDixaAvailableUseCase
) : VerifyDixaAuthenticationTokenUseCase {
    override suspend operator fun invoke(): Result<Unit> {
        return try {
            // A null from getOrNull skips verification and still reports success rather than an
            // error.
            val isAvailable = isDixaAvailable().getOrNull() ?: return Result.Success(Unit)

            if (!isAvailable) return Result.Success(Unit)
            dixaController.setAuthenticationToken()
            Result.Success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic Exception catch
            // below.
            throw e
        } catch (e: Exception) {
            // Any other exception from the availability check or the controller becomes a General
            // error rather than propagating.
            Result.Error(SpaceErrorResult.General(null, e))
        }
    }
}
