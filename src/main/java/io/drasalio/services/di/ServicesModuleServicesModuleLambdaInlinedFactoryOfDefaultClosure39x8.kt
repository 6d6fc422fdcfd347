/*
 * Constructs a GetServiceByIdUseCaseImpl whose only dependency, the ServicesRepository, is fetched
 * from the given Koin scope on every invoke call.
 */
package io.drasalio.services.di

import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.domain.usecase.GetServiceByIdUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x8 : Function2<Scope, ParametersHolder, GetServiceByIdUseCaseImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetServiceByIdUseCaseImpl = GetServiceByIdUseCaseImpl(scope.get<ServicesRepository>())
}
