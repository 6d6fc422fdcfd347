/*
 * Exposes the controller's launcher visibility stream to code that depends only on the core use
 * case interface.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.domain.model.DixaLauncherVisibility
import io.drasalio.core.domain.useCase.messenger.dixa.GetDixaLauncherVisibilityFlowUseCase
import io.drasalio.dixa.domain.controller.DixaController
import kotlinx.coroutines.flow.Flow

class GetDixaLauncherVisibilityFlowUseCaseImpl(
    private val dixaController: DixaController
) : GetDixaLauncherVisibilityFlowUseCase {

    override suspend fun invoke(): Flow<DixaLauncherVisibility> {
        // The property is read again on each call, with no mapping or buffering added.
        return dixaController.launcherVisibilityFlow
    }
}
