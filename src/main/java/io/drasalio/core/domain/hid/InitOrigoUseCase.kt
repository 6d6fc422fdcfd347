/*
 * Runs Origo initialization through the injected provider, returning its result unchanged.
 */
package io.drasalio.core.domain.hid

import io.drasalio.shared.common.model.Result

class InitOrigoUseCase(private val provider: OrigoInitProvider) {

    operator fun invoke(): Result<Unit> {
        return provider.initOrigo()
    }
}
