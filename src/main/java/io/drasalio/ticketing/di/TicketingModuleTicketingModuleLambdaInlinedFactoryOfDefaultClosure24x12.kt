/*
 * Constructs GetCategoryByIdUseCaseImpl from the ticketing and preferences repositories that the
 * Koin scope resolves, creating a fresh use case on every invoke.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.category.GetCategoryByIdUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for GetCategoryByIdUseCaseImpl; params is unused, so an id cannot be supplied through
 * injection parameters here.
 */
class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x12 : Function2<Scope, ParametersHolder, GetCategoryByIdUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetCategoryByIdUseCaseImpl {
    val ticketingRepository: TicketingRepository = scope.get()
    // Both lookups finish before the constructor runs, so a missing definition makes Koin throw
    // rather than yield a partial object.
    val preferenceRepository: PreferencesRepository = scope.get()
    return GetCategoryByIdUseCaseImpl(
      ticketingRepository = ticketingRepository,
      preferenceRepository = preferenceRepository,
    )
  }
}
