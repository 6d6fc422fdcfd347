/*
 * Produces a GetSpaceByIdUseCaseImpl backed by the SpaceRepository and SettingsRepository bound in
 * the Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetSpaceByIdUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x7 : (Scope, ParametersHolder) -> GetSpaceByIdUseCaseImpl {
    /**
     * Each call constructs a new use case. Whether the two repositories are shared between
     * instances depends on how they are registered, not on this code.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSpaceByIdUseCaseImpl =
        GetSpaceByIdUseCaseImpl(
            scope.get<SpaceRepository>(),
            scope.get<SettingsRepository>(),
        )
}
