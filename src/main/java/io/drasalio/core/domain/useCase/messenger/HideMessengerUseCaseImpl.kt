/*
 * Hides Intercom first and then the Dixa launcher, folding both into one Result whose outcome
 * follows Intercom's result alone, since whatever the Dixa hide call returns is discarded on every
 * path.
 */
package io.drasalio.core.domain.useCase.messenger

import io.drasalio.core.domain.useCase.messenger.dixa.HideDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.HideIntercomUseCase
import io.drasalio.shared.common.model.Result

class HideMessengerUseCaseImpl(
    private val hideIntercomUseCase: HideIntercomUseCase,
    private val hideDixaLauncherUseCase: HideDixaLauncherUseCase,
) : HideMessengerUseCase{

    override suspend fun invoke(): Result<Unit> {
        return when(val intercomResult = hideIntercomUseCase()){
            is Result.Error -> {
                // Dixa is still hidden only when the Intercom error carries data
                if (intercomResult.data != null) {
                    hideDixaLauncherUseCase()
                    // Unit as data marks that the Dixa step ran, in contrast to the null-data
                    // branch below.
                    Result.Error(intercomResult.error, Unit)
                } else {
                    // Dixa is not touched here, and the error carries null data.
                    Result.Error(intercomResult.error, null)
                }
            }
            is Result.Success ->{
                // Dixa's result is ignored, so a Dixa failure still yields Success.
                hideDixaLauncherUseCase()
                Result.Success(Unit)
            }
        }
    }
}
