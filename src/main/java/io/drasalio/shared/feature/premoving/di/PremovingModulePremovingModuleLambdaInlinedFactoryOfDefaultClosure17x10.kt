/*
 * Returns a SetPremovingActionAsDoneUseCaseImpl wired to the PremovingRepository that the scope
 * provides.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x10 :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // If the repository is missing from the scope, get throws here, before the use case is
        // constructed.
        val repository = scope.get<PremovingRepository>()
        return SetPremovingActionAsDoneUseCaseImpl(repository)
    }
}
