/*
 * Builds a SendTokenToDixaUseCaseImpl around the controller resolved from the Koin scope. This is
 * the only definition that must exist for the call to succeed.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.SendTokenToDixaUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x7 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = SendTokenToDixaUseCaseImpl(
        dixaController = scope.get(),
    )
}
