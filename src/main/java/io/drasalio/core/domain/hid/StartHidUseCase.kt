package io.drasalio.core.domain.hid

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Calls initOrigo, then startHid once it succeeds; an initOrigo error is returned as is.
 */
class StartHidUseCase(val provider: OrigoInitProvider) : UseCaseResultNoParams<Unit> {
    override suspend fun invoke(): Result<Unit> {
        return provider.initOrigo().also { if (it is Result.Success) provider.startHid() }
    }
}
