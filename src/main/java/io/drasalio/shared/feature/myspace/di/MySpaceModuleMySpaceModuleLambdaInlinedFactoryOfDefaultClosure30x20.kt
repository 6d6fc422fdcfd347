/*
 * Produces a HasCurrentSpaceImportantContactsUseCaseImpl backed by the SettingsRepository resolved
 * from the Koin scope that calls this factory.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.HasCurrentSpaceImportantContactsUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x20 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // If no unqualified SettingsRepository is defined within reach of this scope, Koin's
        // lookup throws here and nothing is returned.
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        return HasCurrentSpaceImportantContactsUseCaseImpl(
            settingsRepository
        )
    }
}
