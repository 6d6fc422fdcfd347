/*
 * Creates a PremovingActionSkippedUseCaseImpl backed by the AnalyticsRepository taken from the
 * scope.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionSkippedUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x15 : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Its only dependency is the analytics repository, so resolving it is the one step that
        // can fail.
        val repository = scope.get<AnalyticsRepository>()
        return PremovingActionSkippedUseCaseImpl(repository)
    }
}
