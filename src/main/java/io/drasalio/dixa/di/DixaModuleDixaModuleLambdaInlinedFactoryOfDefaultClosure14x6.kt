/*
 * Builds a LogoutDixaUseCaseImpl with the controller, preferences repository and availability
 * check fetched from the scope. Every invoke call constructs a new instance instead of returning
 * an earlier one.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.LogoutDixaUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x6 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LogoutDixaUseCaseImpl(
        dixaController = scope.get(),
        preferencesRepository = scope.get(),
        isDixaAvailable = scope.get(),
    )
}
