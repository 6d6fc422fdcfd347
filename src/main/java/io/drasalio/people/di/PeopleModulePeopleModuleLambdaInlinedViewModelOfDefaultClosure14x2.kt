/*
 * Each call builds a PersonFragmentViewModel from five dependencies looked up in the Koin scope by
 * type, in the order they are written. isUnitInformationVisible is resolved by its parameter type
 * too, so that type must be registered in the graph. If any lookup fails, construction fails.
 */
package io.drasalio.people.di

import androidx.lifecycle.ViewModel

import io.drasalio.people.presentation.person.PersonFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PeopleModulePeopleModuleLambdaInlinedViewModelOfDefaultClosure14x2 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel = PersonFragmentViewModel(
        personUseCase = scope.get(qualifier = null, parameters = null),
        settings = scope.get(qualifier = null, parameters = null),
        reportUserUseCase = scope.get(qualifier = null, parameters = null),
        blockUserUseCase = scope.get(qualifier = null, parameters = null),
        isUnitInformationVisible = scope.get(qualifier = null, parameters = null),
    )
}
