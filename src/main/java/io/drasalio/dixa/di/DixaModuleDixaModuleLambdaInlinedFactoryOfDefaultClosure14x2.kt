/*
 * Builds a HideDixaLauncherUseCaseImpl whose only dependency, the controller, is looked up in the
 * given Koin scope by its declared type.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.HideDixaLauncherUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x2 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = HideDixaLauncherUseCaseImpl(
        dixaController = scope.get(),
    )
}
