/*
 * Builds a GetVendorsListWithImasNewUseCaseImpl from three use-case dependencies, all looked up in
 * the given Koin scope.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.GetIMASDataUseCase
import io.drasalio.services.domain.usecase.GetVendorsListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListWithImasNewUseCaseImpl
import io.drasalio.services.domain.usecase.IsImasEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x5 : Function2<Scope, ParametersHolder, GetVendorsListWithImasNewUseCaseImpl> {
  /**
   * The three lookups run in constructor order, and if the scope has no definition for any of the
   * types, Koin throws and no instance is created.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetVendorsListWithImasNewUseCaseImpl =
      GetVendorsListWithImasNewUseCaseImpl(
          scope.get<GetVendorsListUseCase>(),
          scope.get<IsImasEnabledUseCase>(),
          scope.get<GetIMASDataUseCase>()
      )
}
