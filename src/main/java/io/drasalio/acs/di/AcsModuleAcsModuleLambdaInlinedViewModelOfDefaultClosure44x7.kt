/*
 * Creates SecomViewModel for Koin by resolving its two use cases from the scope and handing them
 * to the constructor.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel
import io.drasalio.acs.domain.usecase.secom.GetSecomDoorListUseCase
import io.drasalio.acs.domain.usecase.secom.OpenSecomDoorUseCase
import io.drasalio.acs.presentation.secom.SecomViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x7 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Both use cases are fetched by type; if either lacks a definition in the scope, this call
        // throws and no view model is returned.
        return SecomViewModel(
            getDoorList = scope.get<GetSecomDoorListUseCase>(),
            openDoor = scope.get<OpenSecomDoorUseCase>()
        )
    }
}
