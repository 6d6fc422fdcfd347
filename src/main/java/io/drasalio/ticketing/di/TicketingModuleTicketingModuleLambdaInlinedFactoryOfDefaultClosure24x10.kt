/*
 * Resolves the ticketing and preferences repositories from the Koin scope and hands both to a new
 * GetTicketCategoriesForTargetUseCaseImpl on each invoke.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.category.GetTicketCategoriesForTargetUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for GetTicketCategoriesForTargetUseCaseImpl; params is never read, so injection
 * parameters have no effect on the result.
 */
class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x10 : Function2<Scope, ParametersHolder, GetTicketCategoriesForTargetUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetTicketCategoriesForTargetUseCaseImpl {
    // Lookups run in declaration order, so if TicketingRepository has no definition, Koin throws
    // before PreferencesRepository is looked up.
    val ticketingRepository: TicketingRepository = scope.get()
    val preferenceRepository: PreferencesRepository = scope.get()
    return GetTicketCategoriesForTargetUseCaseImpl(
      ticketingRepository = ticketingRepository,
      preferenceRepository = preferenceRepository,
    )
  }
}
