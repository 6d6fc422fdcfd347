/*
 * Assembles an UpdateDeviceTokenUseCaseImpl from three scope-resolved dependencies, ignoring the
 * ParametersHolder.
 */
package io.drasalio.core.di

import com.google.gson.Gson

import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.useCase.core.UpdateDeviceTokenUseCaseImpl
import io.drasalio.core.resources.AppResources

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x3 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The dependencies are resolved in argument order: CoreRepository, then AppResources, then
     * Gson. Construction stops with an exception at the first type that has no definition in the
     * scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = UpdateDeviceTokenUseCaseImpl(
        scope.get<CoreRepository>(),
        scope.get<AppResources>(),
        scope.get<Gson>()
    )
}
