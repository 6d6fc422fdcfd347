/*
 * Creates a PremovingWelcomeViewModel whenever Koin calls this function with a scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x1 : Function2<Scope, ParametersHolder, PremovingWelcomeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PremovingWelcomeViewModel {
        // Each of the six scope.get() calls takes its type from the matching constructor
        // parameter, so every invoke builds a new view model.
        return PremovingWelcomeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
