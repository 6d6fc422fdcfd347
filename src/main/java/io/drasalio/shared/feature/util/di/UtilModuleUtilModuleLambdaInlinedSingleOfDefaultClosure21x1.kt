/*
 * Constructs SettingsRepositoryImpl for Koin from one dependency resolved out of the given scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.util.data.repository.SettingsRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedSingleOfDefaultClosure21x1 : Function2<Scope, ParametersHolder, SettingsRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsRepositoryImpl {
        // Calling invoke twice builds two separate repositories.
        return SettingsRepositoryImpl(scope.get())
    }
}
