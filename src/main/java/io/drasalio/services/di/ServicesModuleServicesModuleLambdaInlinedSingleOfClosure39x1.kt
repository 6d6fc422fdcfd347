/*
 * Creates a MyEventsRepositoryImpl around the MyEventsApi looked up in the scope, and returns the
 * concrete implementation type.
 */
package io.drasalio.services.di

import io.drasalio.services.api.MyEventsApi
import io.drasalio.services.data.MyEventsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedSingleOfClosure39x1 : Function2<Scope, ParametersHolder, MyEventsRepositoryImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MyEventsRepositoryImpl = MyEventsRepositoryImpl(scope.get<MyEventsApi>())
}
