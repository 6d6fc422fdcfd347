/*
 * Builds an UpdateDixaLauncherBottomPaddingUseCaseImpl from the controller, preferences repository
 * and availability check. Each scope.get() picks its Koin definition by that constructor
 * parameter's declared type.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.UpdateDixaLauncherBottomPaddingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x13 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = UpdateDixaLauncherBottomPaddingUseCaseImpl(
        dixaController = scope.get(),
        preferencesRepository = scope.get(),
        isDixaAvailable = scope.get(),
    )
}
