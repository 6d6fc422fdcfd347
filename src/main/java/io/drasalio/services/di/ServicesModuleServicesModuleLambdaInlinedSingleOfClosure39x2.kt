/*
 * Creates an AccessyRepositoryImpl around the AccessyApi looked up in the given scope, and returns
 * the concrete class as the result type.
 */
package io.drasalio.services.di

import io.drasalio.services.api.AccessyApi
import io.drasalio.services.data.AccessyRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedSingleOfClosure39x2 : Function2<Scope, ParametersHolder, AccessyRepositoryImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccessyRepositoryImpl = AccessyRepositoryImpl(scope.get<AccessyApi>())
}
