/*
 * Contract for loading a space's SpaceSettings by ID and keeping them, returned in a Result.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings

interface GetAndSaveSpaceSettingsUseCase : UseCaseResult<GetAndSaveSpaceSettingsUseCase.Params, SpaceSettings> {
    data class Params(val spaceId: String)
}
