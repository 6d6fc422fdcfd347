/*
 * Builds a WriteEmailToUseCase on the LinkOpener resolved from the Koin scope. The passed
 * parameters play no part in the result.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.core.WriteEmailToUseCase
import io.drasalio.core.utils.LinkOpener

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x29 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = WriteEmailToUseCase(scope.get<LinkOpener>())
}
