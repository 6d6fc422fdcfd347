/*
 * Unlock-locker contract, where Params wraps a single shipment uid in an inline value class.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface UnlockLockerUseCase: UseCaseResult<UnlockLockerUseCase.Params,Unit> {

    @JvmInline
    value class Params(val shipmentUid: String)

}
