/*
 * Creates ValidatePasswordUseCaseImpl for Koin, resolving its only constructor dependency from the
 * supplied scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x13 : Function2<Scope, ParametersHolder, ValidatePasswordUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ValidatePasswordUseCaseImpl {
        // Changing that parameter's type changes what scope.get() asks Koin for.
        return ValidatePasswordUseCaseImpl(
            scope.get()
        )
    }
}
