/*
 * Contract for opening one door, identified by the id carried in Params.
 */
package io.drasalio.acs.domain.usecase.flexipass

import io.drasalio.shared.common.usecase.UseCaseResult

interface OpenFlexipassDoorUseCase : UseCaseResult<OpenFlexipassDoorUseCase.Params, Unit> {
    data class Params(val doorId: String)
}
