/*
 * Assembles a GetCurrentSpaceEntranceUseCaseImpl from two dependencies, a SpaceRepository and a
 * SettingsRepository. Both are fetched from the Koin scope by type, with no qualifier or
 * parameters, and the incoming ParametersHolder is not read.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceEntranceUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x11 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val spaceRepository: SpaceRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // Arguments are passed by position, so they must follow the constructor's order: the space
        // repository first and the settings repository second.
        return GetCurrentSpaceEntranceUseCaseImpl(
            spaceRepository,
            settingsRepository
        )
    }
}
