/*
 * Creates FlexipassViewModel for Koin, taking its door list and door opening use cases from the
 * scope and passing them in by name.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel
import io.drasalio.acs.domain.usecase.flexipass.GetFlexipassDoorListUseCase
import io.drasalio.acs.domain.usecase.flexipass.OpenFlexipassDoorUseCase
import io.drasalio.acs.presentation.flexipass.FlexipassViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x8 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Resolution happens on every invoke, so each view model gets whatever instance the scope
        // hands out for these types at that moment.
        return FlexipassViewModel(
            getFlexipassDoorListUseCase = scope.get<GetFlexipassDoorListUseCase>(),
            openFlexipassDoorUseCase = scope.get<OpenFlexipassDoorUseCase>()
        )
    }
}
