/*
 * Creates a GetUserAvatarUrlUseCaseImpl from the settings and profile repositories resolved in the
 * Koin scope, ignoring injection parameters.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.ticketing.domain.usecase.GetUserAvatarUrlUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x14 : Function2<Scope, ParametersHolder, GetUserAvatarUrlUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetUserAvatarUrlUseCaseImpl {
    // Settings is resolved before the profile repository, so a missing SettingsRepository
    // definition is the first failure Koin reports.
    val settingsRepository: SettingsRepository = scope.get()
    val profileRepository: ProfileRepository = scope.get()
    return GetUserAvatarUrlUseCaseImpl(
      settingsRepository = settingsRepository,
      profileRepository = profileRepository,
    )
  }
}
