/*
 * Builds a PremovingActionClickedUseCaseImpl around the AnalyticsRepository resolved from the
 * scope.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionClickedUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x16 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The repository is looked up inline, and get throws before the constructor runs if it
        // cannot be resolved.
        return PremovingActionClickedUseCaseImpl(
            scope.get<AnalyticsRepository>()
        )
    }
}
