/*
 * Each call builds a new GetPollVotersUseCaseImpl. Its core repository is looked up in the given
 * Koin scope by type alone, with no qualifier.
 */
package io.drasalio.people.di

import io.drasalio.people.domain.usecase.lists.GetPollVotersUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PeopleModulePeopleModuleLambdaInlinedFactoryOfDefaultClosure14x7 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = GetPollVotersUseCaseImpl(
        coreRepository = scope.get(qualifier = null, parameters = null),
    )
}
