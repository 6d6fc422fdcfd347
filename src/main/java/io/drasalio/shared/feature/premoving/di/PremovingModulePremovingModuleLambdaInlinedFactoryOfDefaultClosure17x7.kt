/*
 * Builds a GetPremovingActionsUseCaseImpl from a Koin scope: invoke looks up the
 * PremovingRepository bound in that scope and passes it as the use case's only constructor
 * argument.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x7 :
    (Scope, ParametersHolder) -> GetPremovingActionsUseCaseImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): GetPremovingActionsUseCaseImpl {
        // Koin throws here if the scope has no PremovingRepository binding.
        val repo: PremovingRepository = scope.get()
        return GetPremovingActionsUseCaseImpl(
            repository = repo
        )
    }
}
