/*
 * Provides a SetAllPremovingStepsSeenUseCaseImpl built on the PremovingRepository obtained from
 * the Koin scope.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x6 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The checklist view model consumes this use case, so a missing repository binding also
        // blocks building that view model.
        val repository = scope.get<PremovingRepository>()
        return SetAllPremovingStepsSeenUseCaseImpl(repository)
    }
}
