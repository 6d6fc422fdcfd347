/*
 * Builds an AcsRepositoryImpl from the AcsApi and SettingsRepository resolved from the given Koin
 * scope and returns it typed as Any.
 */
package io.drasalio.acs.di

import io.drasalio.acs.api.AcsApi
import io.drasalio.acs.data.impl.AcsRepositoryImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x1 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are resolved left to right, so AcsApi is looked up before SettingsRepository.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        AcsRepositoryImpl(scope.get<AcsApi>(), scope.get<SettingsRepository>())
}
