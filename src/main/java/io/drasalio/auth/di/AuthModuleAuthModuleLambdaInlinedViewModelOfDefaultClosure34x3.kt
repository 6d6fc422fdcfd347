/*
 * Builds the sign-up screen's view model for Koin. When the framework invokes this function with a
 * scope, it looks up fifteen use cases in that scope and hands them to the SignUpFragmentViewModel
 * constructor. Nothing is cached here, so each invocation constructs a fresh view model. Whether
 * the use cases themselves are shared depends on how they are registered in Koin.
 */
package io.drasalio.auth.di

import androidx.lifecycle.ViewModel
import io.drasalio.auth.domain.useCase.IsSSOSupportedUseCase
import io.drasalio.auth.domain.useCase.signIn.ClearSettingsAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCase
import io.drasalio.auth.domain.useCase.signUp.GetAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signUp.GetFacebookProfileUseCase
import io.drasalio.auth.domain.useCase.signUp.GetSessionTokenUseCase
import io.drasalio.auth.domain.useCase.signUp.GetTargetIdUseCase
import io.drasalio.auth.domain.useCase.signUp.SignUpSsoUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateAuthMethodUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateInvitationCodeUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateIsPhoneNumberRequiredWhenInviteUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateProfileDraftUseCase
import io.drasalio.auth.presentation.screen.signUp.SignUpFragmentViewModel
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it implements the function type (Scope, ParametersHolder) -> ViewModel, an instance can
 * serve directly as the factory lambda of a Koin view model definition.
 */
class AuthModuleAuthModuleLambdaInlinedViewModelOfDefaultClosure34x3 : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Arguments are positional, so their order must follow the constructor's parameter order. Each
     * scope.get call resolves by type and throws if the scope has no matching definition, which
     * stops the view model from being created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = SignUpFragmentViewModel(
        scope.get<ValidatePasswordUseCase>(),
        scope.get<ValidatePasswordsUseCase>(),
        scope.get<ValidateEmailUseCase>(),
        scope.get<IsSSOSupportedUseCase>(),
        scope.get<UpdateAuthMethodUseCase>(),
        scope.get<UpdatePreferencesUserEmailUseCase>(),
        scope.get<ClearSettingsAuthTokenUseCase>(),
        scope.get<UpdateInvitationCodeUseCase>(),
        scope.get<UpdateIsPhoneNumberRequiredWhenInviteUseCase>(),
        scope.get<GetAuthTokenUseCase>(),
        scope.get<GetSessionTokenUseCase>(),
        scope.get<GetTargetIdUseCase>(),
        scope.get<UpdateProfileDraftUseCase>(),
        scope.get<SignUpSsoUseCase>(),
        scope.get<GetFacebookProfileUseCase>()
    )
}
