/*
 * Builds a HandleDixaPushUseCaseImpl from the controller and the availability check. Each is
 * resolved from the scope by type every time invoke is called.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.HandleDixaPushUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x8 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = HandleDixaPushUseCaseImpl(
        dixaController = scope.get(),
        isDixaAvailable = scope.get(),
    )
}
