/*
 * Contract for opening one door, whose id is passed in through Params.
 */
package io.drasalio.acs.domain.usecase.secom

import io.drasalio.shared.common.usecase.UseCaseResult

interface OpenSecomDoorUseCase : UseCaseResult<OpenSecomDoorUseCase.Params, Unit> {

    data class Params(val doorId: String)
}
