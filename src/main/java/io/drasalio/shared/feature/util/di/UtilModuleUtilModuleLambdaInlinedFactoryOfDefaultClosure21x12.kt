/*
 * Supplies Koin with ValidateEmailUseCaseImpl instances built from the scope passed to invoke.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x12 : Function2<Scope, ParametersHolder, ValidateEmailUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ValidateEmailUseCaseImpl {
        // Its one constructor argument is looked up by the parameter's declared type.
        return ValidateEmailUseCaseImpl(
            scope.get()
        )
    }
}
