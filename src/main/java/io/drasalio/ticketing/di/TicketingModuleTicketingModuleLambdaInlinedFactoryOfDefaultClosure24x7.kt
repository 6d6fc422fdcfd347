/*
 * Resolves the ticketing, preferences and settings repositories from the Koin scope in that order
 * and passes them by name to a new GetIssuesUseCaseImpl.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.GetIssuesUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for GetIssuesUseCaseImpl; all three repositories are required, and params is ignored.
 * Note the constructor parameter is named preferenceRepository.
 */
class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x7 : Function2<Scope, ParametersHolder, GetIssuesUseCaseImpl> {
  public override fun invoke(scope: Scope, params: ParametersHolder): GetIssuesUseCaseImpl {
    // Each declared type is what scope.get infers as its target, so changing an annotation changes
    // which definition is fetched.
    val ticketsRepository: TicketingRepository = scope.get()
    val preferencesRepository: PreferencesRepository = scope.get()
    // The settings lookup comes last, so a missing definition for either earlier repository is
    // reported first.
    val settingsRepository: SettingsRepository = scope.get()
    return GetIssuesUseCaseImpl(
      ticketsRepository = ticketsRepository,
      preferencesRepository = preferencesRepository,
      settingsRepository = settingsRepository,
    )
  }
}
