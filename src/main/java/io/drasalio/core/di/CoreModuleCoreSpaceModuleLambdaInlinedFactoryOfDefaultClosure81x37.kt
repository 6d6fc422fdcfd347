/*
 * Builds a FirebaseAnalyticsProviderImpl for the Koin container, handing it the FirebaseAnalytics
 * instance that the given scope resolves, with a new object made on each invoke call.
 */
package io.drasalio.core.di

import com.google.firebase.analytics.FirebaseAnalytics
import io.drasalio.core.analytics.FirebaseAnalyticsProviderImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x37 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = FirebaseAnalyticsProviderImpl(
        scope.get<FirebaseAnalytics>()
    )
}
