/*
 * Declares a parameterless flow-based use case contract typed with DixaLauncherVisibility.
 */
package io.drasalio.core.domain.useCase.messenger.dixa

import io.drasalio.core.domain.model.DixaLauncherVisibility
import io.drasalio.shared.common.usecase.UseCaseFlowNoParams

interface GetDixaLauncherVisibilityFlowUseCase : UseCaseFlowNoParams<DixaLauncherVisibility>
