/*
 * Produces a GetMySpacePremovingTitleUseCaseImpl on top of the scope's PremovingRepository.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingTitleUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x11 :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The repository lookup comes first, so a missing binding fails here and nothing
        // half-built is returned.
        val repository = scope.get<PremovingRepository>()
        return GetMySpacePremovingTitleUseCaseImpl(repository)
    }
}
