/*
 * Creates a GetCustomMenuItemsUseCaseImpl wired to a CustomMenuItemsRepository and a
 * SettingsRepository, each obtained from the Koin scope without a qualifier or injection
 * parameters.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.repository.CustomMenuItemsRepository
import io.drasalio.shared.feature.myspace.domain.usecase.GetCustomMenuItemsUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x15 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val customMenuItemsRepository: CustomMenuItemsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // The constructor takes the repositories by position, custom menu items first and settings
        // second, so this order must match its parameter list.
        return GetCustomMenuItemsUseCaseImpl(
            customMenuItemsRepository,
            settingsRepository
        )
    }
}
