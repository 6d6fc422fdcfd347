/*
 * Gives Koin a factory for the password recovery view model. It pulls the two reset use cases, the
 * three shared validators and AppResources out of the given scope, in constructor order.
 */
package io.drasalio.auth.di

import androidx.lifecycle.ViewModel
import io.drasalio.auth.domain.useCase.passwordRecovery.RequestPasswordResetUseCase
import io.drasalio.auth.domain.useCase.passwordRecovery.ResetPasswordUseCase
import io.drasalio.auth.presentation.screen.passwordRecovery.PasswordRecoveryViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedViewModelOfDefaultClosure34x4 : (Scope, ParametersHolder) -> ViewModel {
    /**
     * A new PasswordRecoveryViewModel is built on every call. If any of the six types has no
     * definition, scope.get throws before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        PasswordRecoveryViewModel(
            scope.get<RequestPasswordResetUseCase>(),
            scope.get<ResetPasswordUseCase>(),
            scope.get<ValidatePasswordUseCase>(),
            scope.get<ValidatePasswordsUseCase>(),
            scope.get<ValidateEmailUseCase>(),
            scope.get<AppResources>()
        )
}
