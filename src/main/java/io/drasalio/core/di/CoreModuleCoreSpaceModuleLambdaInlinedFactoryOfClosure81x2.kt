/*
 * Koin definition that builds GetAppVersionCodeUseCaseImpl around the AppInfoProvider found in the
 * resolving scope.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.core.GetAppVersionCodeUseCaseImpl
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfClosure81x2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The declared return type is Any, so callers see no concrete use case type from this
     * signature.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val provider: AppInfoProvider = scope.get()
        return GetAppVersionCodeUseCaseImpl(provider)
    }
}
