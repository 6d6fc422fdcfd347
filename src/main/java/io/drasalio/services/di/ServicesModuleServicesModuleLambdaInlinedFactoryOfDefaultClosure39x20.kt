/*
 * Builds a CommonListViewModel from five dependencies: the screen analytics use case and four
 * vendor and service list use cases. All five are resolved from the Koin scope passed to invoke.
 * Each call resolves them top to bottom and constructs a new view model.
 */
package io.drasalio.services.di

import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.services.domain.usecase.GetServicesListAllUseCase
import io.drasalio.services.domain.usecase.GetServicesListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListWithImasNewUseCase
import io.drasalio.services.presentation.list.CommonListViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x20 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each scope.get is reified on the declared type, so it looks up the definition for exactly
     * that type. If any type has no definition, the lookup throws and the view model is never
     * built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val sendScreenAnalyticsUseCase = scope.get<SendScreenAnalyticsUseCase>()
        val getVendorsListWithImasNewUseCase = scope.get<GetVendorsListWithImasNewUseCase>()
        val getVendorsListUseCase = scope.get<GetVendorsListUseCase>()
        val getServicesListUseCase = scope.get<GetServicesListUseCase>()
        val getServicesListAllUseCase = scope.get<GetServicesListAllUseCase>()
        // Arguments are passed by position, so they must follow the order of the
        // CommonListViewModel constructor parameters.
        return CommonListViewModel(
            sendScreenAnalyticsUseCase,
            getVendorsListWithImasNewUseCase,
            getVendorsListUseCase,
            getServicesListUseCase,
            getServicesListAllUseCase
        )
    }
}
