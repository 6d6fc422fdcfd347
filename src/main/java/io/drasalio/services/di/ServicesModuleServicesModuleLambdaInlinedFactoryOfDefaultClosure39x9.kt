/*
 * Builds a GetServicesListAllUseCaseImpl from three scope lookups: the services repository, the
 * settings repository and AppResources, in constructor order.
 */
package io.drasalio.services.di

import io.drasalio.core.resources.AppResources
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.domain.usecase.GetServicesListAllUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x9 : Function2<Scope, ParametersHolder, GetServicesListAllUseCaseImpl> {
  /**
   * Each get call names its type explicitly, so the argument order must match the constructor, and
   * a missing definition makes Koin throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetServicesListAllUseCaseImpl = GetServicesListAllUseCaseImpl(
      scope.get<ServicesRepository>(),
      scope.get<SettingsRepository>(),
      scope.get<AppResources>()
  )
}
