/*
 * Supplies an IsImasEnabledUseCaseImpl built with no arguments, so creating it never reads the
 * scope, and the class is visible only inside its module.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.IsImasEnabledUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x6 : Function2<Scope, ParametersHolder, IsImasEnabledUseCaseImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IsImasEnabledUseCaseImpl = IsImasEnabledUseCaseImpl()
}
