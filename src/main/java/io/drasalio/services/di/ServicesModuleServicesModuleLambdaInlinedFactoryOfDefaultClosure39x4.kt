/*
 * Builds a GetVendorsListUseCaseImpl from a ServicesRepository and a SettingsRepository looked up
 * in the given Koin scope, and each invoke call constructs a new instance.
 */
package io.drasalio.services.di

import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.domain.usecase.GetVendorsListUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x4 : Function2<Scope, ParametersHolder, GetVendorsListUseCaseImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetVendorsListUseCaseImpl = GetVendorsListUseCaseImpl(scope.get<ServicesRepository>(), scope.get<SettingsRepository>())
}
