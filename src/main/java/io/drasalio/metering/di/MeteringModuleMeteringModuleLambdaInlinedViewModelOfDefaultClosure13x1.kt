/*
 * Koin builder that creates a UnitSelectionViewModel, returned as an androidx ViewModel, and
 * supplies it with a GetMyUnitsUseCase from the given scope.
 */
package io.drasalio.metering.di

import androidx.lifecycle.ViewModel
import io.drasalio.metering.domain.useCase.GetMyUnitsUseCase
import io.drasalio.metering.presentation.unitselection.UnitSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MeteringModuleMeteringModuleLambdaInlinedViewModelOfDefaultClosure13x1 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The call parameters are ignored, so the view model takes no arguments at runtime.
        return UnitSelectionViewModel(
            scope.get<GetMyUnitsUseCase>()
        )
    }
}
