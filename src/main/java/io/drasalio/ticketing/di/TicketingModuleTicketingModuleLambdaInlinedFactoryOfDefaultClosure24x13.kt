/*
 * Gives Koin a GetShouldBeRatedUseCaseImpl built from the preferences repository alone.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.ticketing.domain.usecase.rate.GetShouldBeRatedUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 so it can serve directly as a Koin definition that takes a scope and
 * parameters; params is never read.
 */
class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x13 : Function2<Scope, ParametersHolder, GetShouldBeRatedUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetShouldBeRatedUseCaseImpl {
    val preferences: PreferencesRepository = scope.get()
    return GetShouldBeRatedUseCaseImpl(preferences = preferences)
  }
}
