/*
 * Produces ValidatePasswordsUseCaseImpl when Koin invokes it, pulling the single dependency out of
 * the given scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x14 : Function2<Scope, ParametersHolder, ValidatePasswordsUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ValidatePasswordsUseCaseImpl {
        // Each call constructs a separate instance rather than reusing an earlier one.
        return ValidatePasswordsUseCaseImpl(
            scope.get()
        )
    }
}
