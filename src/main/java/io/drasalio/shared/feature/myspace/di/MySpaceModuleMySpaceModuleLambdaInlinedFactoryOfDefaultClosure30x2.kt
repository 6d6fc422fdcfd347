/*
 * Builds a GetMySpaceUseCaseImpl from a SpaceRepository and a SettingsSource, both fetched by type
 * from the Koin scope without a qualifier or parameters.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCaseImpl
import io.drasalio.shared.feature.util.data.source.SettingsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x2 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val spaceRepository: SpaceRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // This dependency is the SettingsSource from the util data layer rather than a
        // SettingsRepository, so a definition bound to SettingsSource must be reachable from this
        // scope.
        val settingsSource: SettingsSource = scope.get(
            qualifier = null,
            parameters = null
        )

        return GetMySpaceUseCaseImpl(
            spaceRepository,
            settingsSource
        )
    }
}
