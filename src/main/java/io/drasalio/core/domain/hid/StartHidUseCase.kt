/*
 * Initializes Origo via the provider's initOrigo, discards that Result, and returns Success
 * whenever the call completes.
 */
package io.drasalio.core.domain.hid

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

class StartHidUseCase(val provider: OrigoInitProvider) : UseCaseResultNoParams<Unit> {
    override suspend fun invoke(): Result<Unit> {
        provider.initOrigo()
        return Result.Success(Unit)
    }
}
