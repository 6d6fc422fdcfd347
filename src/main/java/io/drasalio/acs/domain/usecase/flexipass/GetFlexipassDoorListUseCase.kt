/*
 * Contract for loading the door list as a Result without parameters.
 */
package io.drasalio.acs.domain.usecase.flexipass

import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetFlexipassDoorListUseCase : UseCaseResultNoParams<List<Door>>
