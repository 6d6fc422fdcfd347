/*
 * Creates CopyToClipboardUseCaseImpl with one dependency resolved from the scope; the holder of
 * injection parameters passed alongside is left unused.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.CopyToClipboardUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x15 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        CopyToClipboardUseCaseImpl(
            scope.get()
        )
}
