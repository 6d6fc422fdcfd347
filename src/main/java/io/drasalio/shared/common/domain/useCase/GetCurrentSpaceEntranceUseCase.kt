/*
 * Contract for fetching the current space's entrance, with no input parameters.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.myspace.domain.model.SpaceEntranceDto

interface GetCurrentSpaceEntranceUseCase : UseCaseResultNoParams<SpaceEntranceDto>
