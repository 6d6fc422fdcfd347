/*
 * Koin definition that combines LogoutUseCase and RecreateAppUseCase from the scope into
 * LogoutAndRestartUseCaseImpl.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.LogoutAndRestartUseCaseImpl
import io.drasalio.core.domain.useCase.LogoutUseCase
import io.drasalio.core.domain.useCase.core.RecreateAppUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x13 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // LogoutUseCase is requested by its concrete type, so a definition for that exact type
        // must be present in the scope.
        val logoutUseCase: LogoutUseCase = scope.get()
        val recreateAppUseCase: RecreateAppUseCase = scope.get()
        return LogoutAndRestartUseCaseImpl(logoutUseCase, recreateAppUseCase)
    }
}
