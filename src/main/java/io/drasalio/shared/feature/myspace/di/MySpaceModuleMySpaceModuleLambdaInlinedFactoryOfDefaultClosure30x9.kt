/*
 * Builds a GetCurrentSpaceDataUseCaseImpl from the settings and space repositories in the Koin
 * scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceDataUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x9 : (Scope, ParametersHolder) -> GetCurrentSpaceDataUseCaseImpl {
    /**
     * The settings repository comes first here, unlike in the space-by-id builder. Arguments
     * follow each constructor's own parameter order, so this order has to match
     * GetCurrentSpaceDataUseCaseImpl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentSpaceDataUseCaseImpl =
        GetCurrentSpaceDataUseCaseImpl(
            scope.get<SettingsRepository>(),
            scope.get<SpaceRepository>(),
        )
}
