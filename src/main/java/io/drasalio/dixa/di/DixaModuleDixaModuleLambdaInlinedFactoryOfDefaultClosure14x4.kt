/*
 * Builds an UpdateDixaUserInfoUseCaseImpl from the controller, profile repository and availability
 * check taken from the Koin scope. A missing definition for any of them makes get() throw.
 */
package io.drasalio.dixa.di

import io.drasalio.dixa.domain.usecase.UpdateDixaUserInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DixaModuleDixaModuleLambdaInlinedFactoryOfDefaultClosure14x4 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = UpdateDixaUserInfoUseCaseImpl(
        dixaController = scope.get(),
        profileRepository = scope.get(),
        isDixaAvailable = scope.get(),
    )
}
