/*
 * Builds a GetIssueByIdUseCaseImpl from the ticketing and preferences repositories resolved in the
 * Koin scope; nothing from the call site reaches it.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.GetIssueByIdUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for GetIssueByIdUseCaseImpl; the issue id cannot arrive through params, which is
 * unused.
 */
class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x8 : Function2<Scope, ParametersHolder, GetIssueByIdUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetIssueByIdUseCaseImpl {
    // Both repositories are fetched before construction, so a missing definition stops creation
    // with a Koin exception rather than a half-built use case.
    val ticketsRepository: TicketingRepository = scope.get()
    val preferencesRepository: PreferencesRepository = scope.get()
    return GetIssueByIdUseCaseImpl(
      ticketsRepository = ticketsRepository,
      preferencesRepository = preferencesRepository,
    )
  }
}
