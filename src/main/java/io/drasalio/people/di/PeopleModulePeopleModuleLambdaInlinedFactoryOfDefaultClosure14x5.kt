/*
 * Each call builds a new GetCurrentSpaceImportantContactsUseCaseImpl from a people repository and
 * a settings repository, both looked up in the Koin scope by type. If either lookup fails,
 * scope.get throws and nothing is built.
 */
package io.drasalio.people.di

import io.drasalio.people.domain.usecase.lists.GetCurrentSpaceImportantContactsUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PeopleModulePeopleModuleLambdaInlinedFactoryOfDefaultClosure14x5 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = GetCurrentSpaceImportantContactsUseCaseImpl(
        peopleRepository = scope.get(qualifier = null, parameters = null),
        settings = scope.get(qualifier = null, parameters = null),
    )
}
