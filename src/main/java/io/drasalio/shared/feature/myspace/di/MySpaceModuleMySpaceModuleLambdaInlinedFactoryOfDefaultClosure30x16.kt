/*
 * Constructs an IsCalvinLivSpaceUseCaseImpl from an AppInfoProvider and a SettingsRepository, both
 * resolved by type from the requesting Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.IsCalvinLivSpaceUseCaseImpl
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x16 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is a provider rather than a repository, but it is still resolved by type alone, so
        // an unqualified AppInfoProvider definition must be reachable from this scope.
        val appInfoProvider: AppInfoProvider = scope.get(
            qualifier = null,
            parameters = null
        )

        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        return IsCalvinLivSpaceUseCaseImpl(
            appInfoProvider,
            settingsRepository
        )
    }
}
