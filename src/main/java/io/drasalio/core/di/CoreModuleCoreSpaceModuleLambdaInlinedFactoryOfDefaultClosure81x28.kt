/*
 * Wraps the scope's AppInfoProvider in a new IsReleaseUseCase. The ParametersHolder is unused, and
 * a missing AppInfoProvider definition makes scope.get throw rather than return null.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.core.IsReleaseUseCase
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x28 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = IsReleaseUseCase(scope.get<AppInfoProvider>())
}
