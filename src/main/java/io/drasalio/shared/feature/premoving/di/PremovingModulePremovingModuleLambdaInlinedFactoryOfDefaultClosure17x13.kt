/*
 * Wraps the scope's PremovingRepository in a GetMySpacePremovingDescriptionUseCaseImpl and returns
 * it as Any.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingDescriptionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x13 :
    (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The result is typed Any, so only the caller's expectation fixes which implementation
        // comes back.
        val repository = scope.get<PremovingRepository>()
        return GetMySpacePremovingDescriptionUseCaseImpl(repository)
    }
}
