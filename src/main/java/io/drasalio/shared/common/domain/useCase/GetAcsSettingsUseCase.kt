/*
 * Contract for fetching AcsSpaceSettings for the current space, wrapped in a Result.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.domain.model.AcsSpaceSettings
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAcsSettingsUseCase : UseCaseResultNoParams<AcsSpaceSettings>
