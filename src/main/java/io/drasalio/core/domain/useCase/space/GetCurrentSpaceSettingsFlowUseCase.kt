/*
 * Declares a parameterless use case that yields the current space's settings as a flow.
 */
package io.drasalio.core.domain.useCase.space

import io.drasalio.shared.common.usecase.UseCaseFlowNoParams
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings

interface GetCurrentSpaceSettingsFlowUseCase : UseCaseFlowNoParams<SpaceSettings>
