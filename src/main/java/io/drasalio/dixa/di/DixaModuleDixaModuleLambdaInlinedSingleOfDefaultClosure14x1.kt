/*
 * Wraps the scope's dixaSource in a new DixaControllerImpl. Every factory in this package asks the
 * scope for a dixaController.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.data.DixaControllerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedSingleOfDefaultClosure14x1 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        DixaControllerImpl(dixaSource = scope.get())
}
