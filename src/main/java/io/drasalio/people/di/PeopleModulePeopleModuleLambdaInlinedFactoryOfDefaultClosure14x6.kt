/*
 * Each call builds a new GetMySpacePeopleUseCaseImpl. Its people repository and settings
 * repository are each looked up in the given Koin scope by type, with no qualifier.
 */
package io.drasalio.people.di

import io.drasalio.people.domain.usecase.lists.GetMySpacePeopleUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PeopleModulePeopleModuleLambdaInlinedFactoryOfDefaultClosure14x6 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = GetMySpacePeopleUseCaseImpl(
        peopleRepository = scope.get(qualifier = null, parameters = null),
        settings = scope.get(qualifier = null, parameters = null),
    )
}
