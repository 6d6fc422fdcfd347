/*
 * Creates an AmenitiesFilterViewModel whose only dependency is the screen analytics use case,
 * resolved from the Koin scope.
 */
package io.drasalio.services.di

import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.services.presentation.amenitiesfilter.AmenitiesFilterViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x26 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // This lookup throws if the scope defines no SendScreenAnalyticsUseCase.
        val sendScreenAnalyticsUseCase = scope.get<SendScreenAnalyticsUseCase>()
        return AmenitiesFilterViewModel(
            sendScreenAnalyticsUseCase,
        )
    }
}
