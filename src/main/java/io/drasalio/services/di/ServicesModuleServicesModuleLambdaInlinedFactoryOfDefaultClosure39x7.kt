/*
 * Creates a GetServiceByIdNewUseCaseImpl from the services repository and AppResources, both
 * looked up in the given scope.
 */
package io.drasalio.services.di

import io.drasalio.core.resources.AppResources
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.domain.usecase.GetServiceByIdNewUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x7 : Function2<Scope, ParametersHolder, GetServiceByIdNewUseCaseImpl> {
  /**
   * The repository is looked up before AppResources, and a missing definition for either makes the
   * lookup throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetServiceByIdNewUseCaseImpl = GetServiceByIdNewUseCaseImpl(
      scope.get<ServicesRepository>(),
      scope.get<AppResources>()
  )
}
