/*
 * Builds a CheckUpdateRequiredUseCase from the GetAppVersionCodeUseCase and the ConfigRepository
 * resolved in the Koin scope. The use case lookup runs first, and either missing definition makes
 * the call throw; the parameters are ignored.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.core.CheckUpdateRequiredUseCase
import io.drasalio.core.domain.useCase.core.GetAppVersionCodeUseCase
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x34 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        CheckUpdateRequiredUseCase(
            scope.get<GetAppVersionCodeUseCase>(),
            scope.get<ConfigRepository>(),
        )
}
