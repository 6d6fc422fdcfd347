/*
 * Builds a ShowDixaLauncherUseCaseImpl from six scope lookups, two of which are other use cases.
 * The controller, both repositories and those use cases must all be resolvable in this scope, or
 * get() throws and nothing is built.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.ShowDixaLauncherUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x3 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ShowDixaLauncherUseCaseImpl(
        dixaController = scope.get(),
        preferencesRepository = scope.get(),
        settingsRepository = scope.get(),
        loginDixaUserUseCase = scope.get(),
        verifyDixaAuthenticationTokenUseCase = scope.get(),
        isDixaAvailable = scope.get(),
    )
}
