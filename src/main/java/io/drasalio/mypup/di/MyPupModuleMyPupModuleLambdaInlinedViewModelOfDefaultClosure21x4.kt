/*
 * Provides a DeliveryAddressViewModel built from the GetAccountPickUpPointUseCase in the Koin
 * scope.
 */
package io.drasalio.mypup.di

import androidx.lifecycle.ViewModel
import io.drasalio.mypup.domain.usecase.GetAccountPickUpPointUseCase
import io.drasalio.mypup.presentation.viewmodel.DeliveryAddressViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedViewModelOfDefaultClosure21x4 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ViewModel {
        // The use case is fetched by interface, so the view model gets whatever the scope binds to
        // GetAccountPickUpPointUseCase. The parameters holder is ignored.
        return DeliveryAddressViewModel(
            scope.get<GetAccountPickUpPointUseCase>(),
        )
    }
}
