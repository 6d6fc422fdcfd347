/*
 * Builds an IsDixaAvailableUseCaseImpl from the settings, controller and config repository in the
 * scope. Several other factories here request an isDixaAvailable dependency from the same scope.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.IsDixaAvailableUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x9 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = IsDixaAvailableUseCaseImpl(
        settings = scope.get(),
        dixaController = scope.get(),
        configRepository = scope.get()
    )
}
