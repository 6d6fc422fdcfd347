/*
 * Builds an UpdateAirfobRunInBackgroundUseCaseImpl around the AcsAirfobRepository resolved from
 * the given Koin scope and returns it typed as Any.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.acs.domain.usecase.airfob.UpdateAirfobRunInBackgroundUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x8 :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call constructs a new use case object, and Koin throws if no AcsAirfobRepository is
     * defined.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any = UpdateAirfobRunInBackgroundUseCaseImpl(scope.get<AcsAirfobRepository>())
}
