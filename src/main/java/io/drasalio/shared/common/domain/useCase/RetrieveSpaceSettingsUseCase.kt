package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseNoParams
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings

/**
 * Retrieves space settings.
 *
 */
interface RetrieveSpaceSettingsUseCase : UseCaseNoParams<SpaceSettings?>
