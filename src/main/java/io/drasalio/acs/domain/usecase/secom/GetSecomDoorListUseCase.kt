/*
 * Contract for loading the door list, taking no parameters and returning a Result.
 */
package io.drasalio.acs.domain.usecase.secom

import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetSecomDoorListUseCase : UseCaseResultNoParams<List<Door>>
