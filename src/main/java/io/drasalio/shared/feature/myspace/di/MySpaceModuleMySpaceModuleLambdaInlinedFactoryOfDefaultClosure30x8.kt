/*
 * Creates a GetCurrentSpaceUseCaseImpl that receives the settings repository and a
 * GetSpaceByIdUseCase from the Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetSpaceByIdUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x8 : (Scope, ParametersHolder) -> GetCurrentSpaceUseCaseImpl {
    /**
     * GetSpaceByIdUseCase is requested by its interface. Resolving it may first construct that use
     * case's own dependencies, all before this constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentSpaceUseCaseImpl =
        GetCurrentSpaceUseCaseImpl(
            scope.get<SettingsRepository>(),
            scope.get<GetSpaceByIdUseCase>(),
        )
}
