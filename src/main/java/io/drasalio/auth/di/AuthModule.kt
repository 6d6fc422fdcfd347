/*
 * Registers the auth feature's dependency graph with Koin: screen view models, the network API,
 * the repository and the use cases the view models are built from. Lifetimes differ by keyword:
 * viewModel entries follow the Android ViewModel lifecycle, factory entries give a new instance on
 * every resolution, and single entries are created once on first request and then reused. Most
 * entries are resolved by constructor reference, so each constructor parameter must have its own
 * definition in a loaded module. The legacy API is built through ApiServiceCreator rather than by
 * constructor.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthApi
import io.drasalio.auth.data.AuthApiImpl
import io.drasalio.auth.data.AuthApiLegacy
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.data.AuthRepositoryImpl
import io.drasalio.auth.domain.useCase.GetInvitationParametersUseCase
import io.drasalio.auth.domain.useCase.IsSSOSupportedUseCase
import io.drasalio.auth.domain.useCase.IsSSOSupportedUseCaseImpl
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.auth.domain.useCase.StoreInvitationCheckResultUseCase
import io.drasalio.auth.domain.useCase.createProfile.CreateProfileUseCase
import io.drasalio.auth.domain.useCase.createProfile.CreateProfileUseCaseImpl
import io.drasalio.auth.domain.useCase.passwordRecovery.RequestPasswordResetUseCase
import io.drasalio.auth.domain.useCase.passwordRecovery.RequestPasswordResetUseCaseImpl
import io.drasalio.auth.domain.useCase.passwordRecovery.ResetPasswordUseCase
import io.drasalio.auth.domain.useCase.passwordRecovery.ResetPasswordUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.ClearSettingsAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signIn.ClearSettingsAuthTokenUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.ConfirmRegistrationUseCase
import io.drasalio.auth.domain.useCase.signIn.ConfirmRegistrationUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.ResendConfirmationUseCase
import io.drasalio.auth.domain.useCase.signIn.ResendConfirmationUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.SignInUseCase
import io.drasalio.auth.domain.useCase.signIn.SignInUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.UpdateFCMTokenUseCase
import io.drasalio.auth.domain.useCase.signIn.UpdateFCMTokenUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCase
import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.ClearProfileDraftUseCase
import io.drasalio.auth.domain.useCase.signUp.ClearProfileDraftUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.GetAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signUp.GetAuthTokenUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.GetFacebookProfileUseCase
import io.drasalio.auth.domain.useCase.signUp.GetFacebookProfileUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.GetSessionTokenUseCase
import io.drasalio.auth.domain.useCase.signUp.GetSessionTokenUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.GetTargetIdUseCase
import io.drasalio.auth.domain.useCase.signUp.GetTargetIdUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.SignUpEmailPasswordUseCase
import io.drasalio.auth.domain.useCase.signUp.SignUpEmailPasswordUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.SignUpSsoUseCase
import io.drasalio.auth.domain.useCase.signUp.SignUpSsoUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.UpdateAuthMethodUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateAuthMethodUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.UpdateInvitationCodeUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateInvitationCodeUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.UpdateIsPhoneNumberRequiredWhenInviteUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateIsPhoneNumberRequiredWhenInviteUseCaseImpl
import io.drasalio.auth.domain.useCase.signUp.UpdateProfileDraftUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateProfileDraftUseCaseImpl
import io.drasalio.auth.presentation.screen.addspace.AddSpaceViewModel
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel
import io.drasalio.auth.presentation.screen.passwordRecovery.PasswordRecoveryViewModel
import io.drasalio.auth.presentation.screen.signUp.SignUpFragmentViewModel
import io.drasalio.auth.presentation.screen.singIn.SignInFragmentViewModel
import io.drasalio.auth.presentation.screen.spaceSelection.SpaceSelectionFragmentViewModel
import io.drasalio.auth.presentation.screen.termsAndPolicies.TermsAndPoliciesFragmentViewModel
import io.drasalio.auth.presentation.screen.welcome.WelcomeViewModel
import io.drasalio.core.network.ApiServiceCreator
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Nothing here is created when the module is loaded; Koin resolves definitions lazily on first
 * request, so the order of entries does not matter.
 */
val authModule = module {
    // viewModelOf resolves every constructor parameter with get() by type, so adding a parameter
    // to one of these view models needs a matching definition somewhere in the graph.
    viewModelOf(::TermsAndPoliciesFragmentViewModel)
    viewModelOf(::SignInFragmentViewModel)
    viewModelOf(::SignUpFragmentViewModel)
    viewModelOf(::PasswordRecoveryViewModel)
    viewModelOf(::CreateProfileViewModel)
    viewModelOf(::SpaceSelectionFragmentViewModel)
    // AddSpaceViewModel needs a Boolean known only at injection time. Callers must supply it as a
    // parameter when requesting the view model, while the other three arguments are resolved from
    // the graph by type.
    viewModel { (shouldAskForResultBack: Boolean) ->
        AddSpaceViewModel(shouldAskForResultBack, get(), get(), get())
    }
    viewModelOf(::WelcomeViewModel)

    // bind lets consumers ask for the AuthApi interface. Because this is a factory, each consumer
    // gets its own AuthApiImpl instance.
    factoryOf(::AuthApiImpl) bind AuthApi::class
    // The definition is registered under AuthApiLegacy, the return type of provideAuthApi. It is
    // built once on first request and then shared.
    single { provideAuthApi(get()) }
    // As a single, one AuthRepositoryImpl is shared by every use case and view model. Any state it
    // holds is therefore visible across all auth screens.
    singleOf(::AuthRepositoryImpl) bind AuthRepository::class
    // Use cases are factories: each injection point gets a fresh instance, so nothing stored
    // inside one is seen by another consumer.
    factoryOf(::SignInUseCaseImpl) bind SignInUseCase::class
    factoryOf(::CreateProfileUseCaseImpl) bind CreateProfileUseCase::class
    factoryOf(::RequestPasswordResetUseCaseImpl) bind RequestPasswordResetUseCase::class
    factoryOf(::ResetPasswordUseCaseImpl) bind ResetPasswordUseCase::class

    // These three are registered under their concrete classes with no interface binding, so
    // consumers must depend on the classes themselves.
    factoryOf(::JoinToSpaceUseCase)
    factoryOf(::GetInvitationParametersUseCase)
    factoryOf(::StoreInvitationCheckResultUseCase)

    // Bound to its interface like the other use cases, so an alternative implementation can
    // replace it here without touching callers.
    factoryOf(::IsSSOSupportedUseCaseImpl) bind IsSSOSupportedUseCase::class

    factoryOf(::UpdateFCMTokenUseCaseImpl) bind UpdateFCMTokenUseCase::class
    factoryOf(::ResendConfirmationUseCaseImpl) bind ResendConfirmationUseCase::class
    factoryOf(::ConfirmRegistrationUseCaseImpl) bind ConfirmRegistrationUseCase::class
    factoryOf(::ClearSettingsAuthTokenUseCaseImpl) bind ClearSettingsAuthTokenUseCase::class
    factoryOf(::UpdatePreferencesUserEmailUseCaseImpl) bind UpdatePreferencesUserEmailUseCase::class
    factoryOf(::UpdateAuthMethodUseCaseImpl) bind UpdateAuthMethodUseCase::class
    factoryOf(::UpdateInvitationCodeUseCaseImpl) bind UpdateInvitationCodeUseCase::class
    factoryOf(::UpdateIsPhoneNumberRequiredWhenInviteUseCaseImpl) bind UpdateIsPhoneNumberRequiredWhenInviteUseCase::class
    factoryOf(::GetAuthTokenUseCaseImpl) bind GetAuthTokenUseCase::class
    factoryOf(::GetSessionTokenUseCaseImpl) bind GetSessionTokenUseCase::class
    factoryOf(::GetTargetIdUseCaseImpl) bind GetTargetIdUseCase::class

    // The profile-draft and sign-up use cases below follow the same pattern: a factory per
    // implementation, bound to its interface.
    factoryOf(::UpdateProfileDraftUseCaseImpl) bind UpdateProfileDraftUseCase::class
    factoryOf(::ClearProfileDraftUseCaseImpl) bind ClearProfileDraftUseCase::class
    factoryOf(::SignUpEmailPasswordUseCaseImpl) bind SignUpEmailPasswordUseCase::class
    factoryOf(::SignUpSsoUseCaseImpl) bind SignUpSsoUseCase::class
    factoryOf(::GetFacebookProfileUseCaseImpl) bind GetFacebookProfileUseCase::class
}

/**
 * Builds the legacy API service by passing its KClass to ApiServiceCreator, which produces the
 * implementation. It is private, so it is reachable only through the single definition above.
 */
private fun provideAuthApi(apiCreator: ApiServiceCreator): AuthApiLegacy {
    return apiCreator.createApiService(AuthApiLegacy::class)
}
