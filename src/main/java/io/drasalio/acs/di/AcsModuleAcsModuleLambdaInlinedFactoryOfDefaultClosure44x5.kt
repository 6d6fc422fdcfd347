/*
 * Builds a RemoveAirfobCardUseCaseImpl around the AcsAirfobRepository resolved from the given Koin
 * scope and returns it typed as Any.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.acs.domain.usecase.airfob.RemoveAirfobCardUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x5 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Koin throws if the scope holds no AcsAirfobRepository definition.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        RemoveAirfobCardUseCaseImpl(scope.get<AcsAirfobRepository>())
}
