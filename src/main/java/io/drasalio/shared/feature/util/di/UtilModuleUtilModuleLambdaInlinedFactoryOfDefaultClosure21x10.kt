/*
 * Constructs GetMySpacePremovingWelcomeDescriptionUseCaseImpl for Koin, taking its single
 * dependency from the scope passed to invoke.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingWelcomeDescriptionUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x10 : Function2<Scope, ParametersHolder, GetMySpacePremovingWelcomeDescriptionUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetMySpacePremovingWelcomeDescriptionUseCaseImpl {
        // scope.get() infers the requested type from the constructor parameter, and Koin throws
        // here if it has no definition for that type.
        return GetMySpacePremovingWelcomeDescriptionUseCaseImpl(scope.get())
    }
}
