/*
 * Each call builds a PeopleSelectionViewModel and returns it typed as ViewModel, so it fits
 * ViewModel-based factory signatures. Its getMySpacePeople and settings dependencies come from
 * scope lookups by type.
 */
package io.drasalio.people.di

import androidx.lifecycle.ViewModel

import io.drasalio.people.presentation.peopleSelection.PeopleSelectionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PeopleModulePeopleModuleLambdaInlinedViewModelOfDefaultClosure14x1 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel = PeopleSelectionViewModel(
        getMySpacePeople = scope.get(qualifier = null, parameters = null),
        settings = scope.get(qualifier = null, parameters = null),
    )
}
