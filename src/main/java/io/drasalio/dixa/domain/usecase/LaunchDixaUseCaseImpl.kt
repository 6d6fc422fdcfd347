/*
 * Opens the client's interface from the given Activity through the controller.
 */
package io.drasalio.dixa.domain.usecase

import android.app.Activity
import io.drasalio.core.domain.useCase.messenger.dixa.LaunchDixaUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.model.Result

class LaunchDixaUseCaseImpl(
    private val dixaController: DixaController
) : LaunchDixaUseCase {

    override suspend fun invoke(params: Activity): Result<Unit> {
        dixaController.launchDixa(params)
        // Always Success, because nothing here catches an exception thrown by launchDixa.
        return Result.Success(Unit)
    }
}
