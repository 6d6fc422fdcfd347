/*
 * Wires VendorDetailViewModel from nine scope-resolved dependencies: analytics, vendor lookup by
 * id, two service-list use cases, two IMAS-related use cases, and the link, email and phone
 * actions. All of them come from the Koin scope handed to invoke, and each call builds a fresh
 * view model.
 */
package io.drasalio.services.di

import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.core.MakePhoneCallUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.core.WriteEmailToUseCase
import io.drasalio.services.domain.usecase.GetIMASDataUseCase
import io.drasalio.services.domain.usecase.GetServicesListForVendorIdUseCase
import io.drasalio.services.domain.usecase.GetServicesListUseCase
import io.drasalio.services.domain.usecase.GetVendorByIdUseCase
import io.drasalio.services.domain.usecase.IsImasEnabledUseCase
import io.drasalio.services.presentation.vendordetail.VendorDetailViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x23 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each lookup uses the reified type on its line. A missing definition throws here, so the
     * constructor is only reached when all nine resolve.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val sendScreenAnalyticsUseCase = scope.get<SendScreenAnalyticsUseCase>()
        val getVendorByIdUseCase = scope.get<GetVendorByIdUseCase>()
        val getServicesListUseCase = scope.get<GetServicesListUseCase>()
        val getServicesListForVendorIdUseCase = scope.get<GetServicesListForVendorIdUseCase>()
        val isImasEnabledUseCase = scope.get<IsImasEnabledUseCase>()
        val getIMASDataUseCase = scope.get<GetIMASDataUseCase>()
        val openLinkUseCase = scope.get<OpenLinkUseCase>()
        val writeEmailToUseCase = scope.get<WriteEmailToUseCase>()
        val makePhoneCallUseCase = scope.get<MakePhoneCallUseCase>()
        // The argument order must follow the constructor: analytics, vendor lookup, the two list
        // use cases, the IMAS check and data, then the three contact actions.
        return VendorDetailViewModel(
            sendScreenAnalyticsUseCase,
            getVendorByIdUseCase,
            getServicesListUseCase,
            getServicesListForVendorIdUseCase,
            isImasEnabledUseCase,
            getIMASDataUseCase,
            openLinkUseCase,
            writeEmailToUseCase,
            makePhoneCallUseCase
        )
    }
}
