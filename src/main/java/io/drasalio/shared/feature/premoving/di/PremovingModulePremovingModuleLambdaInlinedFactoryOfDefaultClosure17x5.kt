/*
 * Returns a GetAllPremovingStepsSeenUseCaseImpl that reads through the PremovingRepository
 * resolved from the scope.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.GetAllPremovingStepsSeenUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x5 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // This is the same repository type that the set-all-seen factory resolves; get throws if
        // it is absent.
        val repository = scope.get<PremovingRepository>()
        return GetAllPremovingStepsSeenUseCaseImpl(repository)
    }
}
