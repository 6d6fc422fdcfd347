/*
 * Resolves a SettingsRepository and six use cases from the Koin scope and passes them by position
 * to ServiceDetailViewModel. The use cases cover analytics, service lookup, link opening, email,
 * phone and clipboard. Every invoke returns a new instance.
 */
package io.drasalio.services.di

import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.core.MakePhoneCallUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.core.WriteEmailToUseCase
import io.drasalio.services.domain.usecase.CopyToClipboardUseCase
import io.drasalio.services.domain.usecase.GetServiceByIdNewUseCase
import io.drasalio.services.presentation.servicedetail.ServiceDetailViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x21 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Resolution runs in the order written. A type missing from the scope makes scope.get throw
     * before any later lookup or the constructor runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val repository = scope.get<SettingsRepository>()
        val sendScreenAnalyticsUseCase = scope.get<SendScreenAnalyticsUseCase>()
        val getServiceByIdNewUseCase = scope.get<GetServiceByIdNewUseCase>()
        val openLinkUseCase = scope.get<OpenLinkUseCase>()
        val writeEmailToUseCase = scope.get<WriteEmailToUseCase>()
        val makePhoneCallUseCase = scope.get<MakePhoneCallUseCase>()
        val copyToClipboardUseCase = scope.get<CopyToClipboardUseCase>()
        // The repository goes first here, followed by the analytics use case. The whole order must
        // match the ServiceDetailViewModel constructor because arguments are positional.
        return ServiceDetailViewModel(
            repository,
            sendScreenAnalyticsUseCase,
            getServiceByIdNewUseCase,
            openLinkUseCase,
            writeEmailToUseCase,
            makePhoneCallUseCase,
            copyToClipboardUseCase
        )
    }
}
