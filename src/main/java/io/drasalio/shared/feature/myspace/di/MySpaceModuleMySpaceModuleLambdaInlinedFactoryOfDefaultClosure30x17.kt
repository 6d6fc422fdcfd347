/*
 * Builds a GetAcsSettingsUseCaseImpl from a CoreRepository and a SettingsRepository taken from the
 * Koin scope, and the supplied ParametersHolder is ignored.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.repository.CoreRepository
import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x17 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val coreRepository: CoreRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // Arguments go in constructor order, CoreRepository then SettingsRepository, and each call
        // to invoke yields a new use case instance.
        return GetAcsSettingsUseCaseImpl(
            coreRepository,
            settingsRepository
        )
    }
}
