/*
 * Small Koin factory for the welcome screen: it resolves IsDebugUseCase from the scope and wraps
 * it in a new WelcomeViewModel each time it is invoked.
 */
package io.drasalio.auth.di

import androidx.lifecycle.ViewModel
import io.drasalio.auth.presentation.screen.welcome.WelcomeViewModel
import io.drasalio.core.domain.useCase.core.IsDebugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedViewModelOfDefaultClosure34x7 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = WelcomeViewModel(
        scope.get<IsDebugUseCase>()
    )
}
