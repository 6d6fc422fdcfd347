/*
 * Builds a GetEventsForMonthUseCaseImpl that wraps a GetEventsUseCase fetched from the Koin scope.
 * The parameters holder goes unused.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.domain.usecase.events.GetEventsForMonthUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.events.GetEventsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x18 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // This lookup asks for GetEventsUseCase, so whatever the scope binds to that type is what
        // gets wrapped.
        return GetEventsForMonthUseCaseImpl(
            koinScope.get<GetEventsUseCase>()
        )
    }
}
