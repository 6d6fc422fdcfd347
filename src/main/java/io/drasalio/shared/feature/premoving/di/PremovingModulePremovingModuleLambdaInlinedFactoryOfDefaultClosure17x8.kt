/*
 * Builds a GetPremovingActionByIndexUseCaseImpl for Koin: invoke resolves a PremovingRepository
 * from the given scope and hands it to the use case, creating a new instance on every call.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionByIndexUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x8 :
    (Scope, ParametersHolder) -> GetPremovingActionByIndexUseCaseImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): GetPremovingActionByIndexUseCaseImpl {
        // Fails with a Koin error when no PremovingRepository can be resolved.
        val repo: PremovingRepository = scope.get()
        return GetPremovingActionByIndexUseCaseImpl(
            repository = repo
        )
    }
}
