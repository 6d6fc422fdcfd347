/*
 * Creates a SendScreenAnalyticsUseCase on whatever AnalyticsProvider the Koin scope resolves. The
 * ParametersHolder is unused, and scope.get throws if no provider is defined.
 */
package io.drasalio.core.di

import io.drasalio.core.analytics.AnalyticsProvider
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x35 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        SendScreenAnalyticsUseCase(scope.get<AnalyticsProvider>())
}
