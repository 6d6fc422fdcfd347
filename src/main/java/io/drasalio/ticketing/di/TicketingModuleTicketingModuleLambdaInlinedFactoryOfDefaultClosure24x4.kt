/*
 * Creates a DoNotRateTicketUseCaseImpl whose sole dependency is the preferences repository from
 * the Koin scope.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.ticketing.domain.usecase.rate.DoNotRateTicketUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x4 : Function2<Scope, ParametersHolder, DoNotRateTicketUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): DoNotRateTicketUseCaseImpl {
    // If PreferencesRepository has no definition, Koin throws here and no use case is produced.
    val preferencesRepository: PreferencesRepository = scope.get()
    return DoNotRateTicketUseCaseImpl(preferencesRepository = preferencesRepository)
  }
}
