/*
 * Builds a PackageDetailViewModel for Koin by resolving both use cases from the given scope and
 * passing them to the constructor. The parameters holder is never read.
 */
package io.drasalio.mypup.di

import androidx.lifecycle.ViewModel
import io.drasalio.mypup.domain.usecase.GetShipmentDetailUseCase
import io.drasalio.mypup.domain.usecase.UnlockLockerUseCase
import io.drasalio.mypup.presentation.viewmodel.PackageDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyPupModuleMyPupModuleLambdaInlinedViewModelOfDefaultClosure21x5 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Each scope.get needs a matching definition in the scope; without one, Koin fails here
        // instead of creating the view model.
        val shipmentDetailUC = scope.get<GetShipmentDetailUseCase>()
        val unlockLockerUC = scope.get<UnlockLockerUseCase>()
        return PackageDetailViewModel(shipmentDetailUC, unlockLockerUC)
    }

}
