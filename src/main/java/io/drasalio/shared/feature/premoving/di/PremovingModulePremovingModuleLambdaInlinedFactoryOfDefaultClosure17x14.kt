/*
 * Makes a GetUserFirstNameUseCaseImpl that reads through SettingsRepository rather than the
 * premoving repository.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x14 : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // If SettingsRepository is not bound in this scope, get throws and no use case is created.
        val repository = scope.get<SettingsRepository>()
        return GetUserFirstNameUseCaseImpl(repository)
    }
}
