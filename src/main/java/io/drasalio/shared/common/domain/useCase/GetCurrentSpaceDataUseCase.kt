/*
 * Contract for fetching the current space's SpaceData as a Result.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.myspace.domain.model.SpaceData

interface GetCurrentSpaceDataUseCase : UseCaseResultNoParams<SpaceData>
