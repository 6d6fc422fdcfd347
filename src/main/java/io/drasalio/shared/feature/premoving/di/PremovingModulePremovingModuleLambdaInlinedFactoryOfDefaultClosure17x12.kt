/*
 * Supplies a GetMySpacePremovingWelcomeDescriptionUseCaseImpl whose only dependency,
 * PremovingRepository, is resolved from the Koin scope.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingWelcomeDescriptionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x12 : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        // A scope with no PremovingRepository binding makes this call throw.
        val repository = scope.get<PremovingRepository>()
        return GetMySpacePremovingWelcomeDescriptionUseCaseImpl(repository)
    }
}
