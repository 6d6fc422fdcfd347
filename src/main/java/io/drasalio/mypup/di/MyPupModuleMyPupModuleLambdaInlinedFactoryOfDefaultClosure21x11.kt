/*
 * Creates an OpenReturnUrlUseCaseImpl from the scope's AppResources and LinkOpener.
 */
package io.drasalio.mypup.di

import io.drasalio.core.resources.AppResources
import io.drasalio.core.utils.LinkOpener
import io.drasalio.mypup.domain.usecase.OpenReturnUrlUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x11 : Function2<Scope, ParametersHolder, OpenReturnUrlUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OpenReturnUrlUseCaseImpl {
        // Arguments are positional, so AppResources must stay first and LinkOpener second to match
        // the constructor. If either type is missing from the scope, Koin throws before
        // construction.
        return OpenReturnUrlUseCaseImpl(
            scope.get<AppResources>(),
            scope.get<LinkOpener>(),
        )
    }
}
