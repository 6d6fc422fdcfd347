/*
 * Builds a LoginDixaUserUseCaseImpl from the controller and the preferences repository. Both are
 * resolved from the Koin scope by their declared parameter types when invoke runs.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.LoginDixaUserUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x5 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LoginDixaUserUseCaseImpl(
        dixaController = scope.get(),
        preferencesRepository = scope.get(),
    )
}
