/*
 * Registers the profile feature's Koin definitions: five view models, the API service, the
 * repository and the use cases. Koin builds each of them by resolving its constructor parameters
 * by type.
 */
package io.drasalio.profile.di

import io.drasalio.core.domain.useCase.GetTenantDetailUseCase
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.profile.api.ProfileApi
import io.drasalio.profile.data.ProfileRepository
import io.drasalio.profile.data.ProfileRepositoryImpl
import io.drasalio.profile.domain.useCase.ChangePasswordUseCase
import io.drasalio.profile.domain.useCase.ChangePasswordUseCaseImpl
import io.drasalio.profile.domain.useCase.GetAvailableEnvironmentsUseCase
import io.drasalio.profile.domain.useCase.GetAvailableEnvironmentsUseCaseImpl
import io.drasalio.profile.domain.useCase.GetEnvUrlUseCase
import io.drasalio.profile.domain.useCase.GetFAQUrlUseCase
import io.drasalio.profile.domain.useCase.GetImprintUrlUseCase
import io.drasalio.profile.presentation.edit.EditProfileViewModel
import io.drasalio.profile.presentation.mfa.MFAViewModel
import io.drasalio.profile.presentation.passwordChange.ChangePasswordViewModel
import io.drasalio.profile.presentation.profile.ProfileViewModel
import io.drasalio.profile.presentation.settings.SettingsViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module of the profile feature: profile, edit profile, password change, two-factor and the
 * settings. The use cases whose factories stand in the closure files of this package are
 * registered through them.
 */
val profileModule = module {
    // viewModelOf builds each view model by resolving every constructor parameter from Koin.
    viewModelOf(::ChangePasswordViewModel)
    viewModelOf(::MFAViewModel)
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::ProfileViewModel)
    viewModelOf(::SettingsViewModel)

    // One API instance, made by the ApiServiceCreator that Koin must be able to resolve.
    single { get<ApiServiceCreator>().createApiService(ProfileApi::class) }
    // One repository instance, also reachable as ProfileRepository.
    singleOf(::ProfileRepositoryImpl) bind ProfileRepository::class
    // factory definitions give a new instance on each injection; bind lets callers ask for the
    // interface.
    factoryOf(::ChangePasswordUseCaseImpl) bind ChangePasswordUseCase::class
    factoryOf(::GetAvailableEnvironmentsUseCaseImpl) bind GetAvailableEnvironmentsUseCase::class
    // Registered under their own class only, with no interface.
    factoryOf(::GetEnvUrlUseCase)
    factoryOf(::GetTenantDetailUseCase)

    // Definition objects are passed directly. Without bind, each is found only by the type it
    // returns; the next two are also exposed through the bound interfaces.
    factory(definition = ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x4())
    factory(definition = ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x5()) bind GetFAQUrlUseCase::class
    factory(definition = ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x6()) bind GetImprintUrlUseCase::class
    factory(definition = ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x7())
    factory(definition = ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x8())
}
