/*
 * Supplies a newly constructed GetAvailableLanguagesUseCaseImpl on each invoke. The use case takes
 * no dependencies, so neither the scope nor the parameters are consulted.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.GetAvailableLanguagesUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x4 : (Scope, ParametersHolder) -> GetAvailableLanguagesUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAvailableLanguagesUseCaseImpl =
        GetAvailableLanguagesUseCaseImpl()
}
