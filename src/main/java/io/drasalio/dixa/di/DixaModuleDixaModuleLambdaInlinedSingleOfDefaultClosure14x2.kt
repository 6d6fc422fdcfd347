/*
 * Creates a DixaSourceImpl from the Application held in the scope. The explicit type argument on
 * get() makes the lookup target Application, which must already be registered in Koin.
 */
package io.drasalio.dixa.di

import android.app.Application
import io.drasalio.dixa.infrastructure.DixaSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedSingleOfDefaultClosure14x2 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        DixaSourceImpl(
            application = scope.get<Application>()
        )
}
