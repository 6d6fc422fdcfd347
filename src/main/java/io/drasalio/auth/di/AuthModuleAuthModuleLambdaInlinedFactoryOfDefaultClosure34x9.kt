/*
 * Supplies Koin with an IsSSOSupportedUseCaseImpl that depends on a GetAppFlavorUseCase resolved
 * from the scope.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.IsSSOSupportedUseCaseImpl
import io.drasalio.core.domain.useCase.core.GetAppFlavorUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Marked internal, so this factory is visible only within its own Kotlin module.
 */
internal class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x9 : Function2<Scope, ParametersHolder, IsSSOSupportedUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IsSSOSupportedUseCaseImpl {
        return IsSSOSupportedUseCaseImpl(
            scope.get<GetAppFlavorUseCase>(),
        )
    }
}
