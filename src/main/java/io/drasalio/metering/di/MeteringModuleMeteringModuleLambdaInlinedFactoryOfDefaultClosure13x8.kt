/*
 * Koin builder that creates an IsMonthlyMeteringAvailableUseCaseImpl from a SettingsRepository and
 * a ConfigRepository, both resolved in the given scope.
 */
package io.drasalio.metering.di

import io.drasalio.metering.domain.useCase.IsMonthlyMeteringAvailableUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MeteringModuleMeteringModuleLambdaInlinedFactoryOfDefaultClosure13x8 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The arguments are positional, so settings must stay first and config second to match the
        // constructor; the call parameters are unused.
        return IsMonthlyMeteringAvailableUseCaseImpl(
            scope.get<SettingsRepository>(),
            scope.get<ConfigRepository>()
        )
    }
}
