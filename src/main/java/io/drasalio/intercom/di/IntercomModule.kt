/*
 * Registers the Intercom feature with Koin: two singletons and eleven use-case factories, each
 * built from its constructor by the singleOf or factoryOf helper. These helpers resolve the
 * constructor's parameters from the same container. Each bind adds the interface as an extra
 * lookup type, so a request for the interface returns the implementation. Koin resolves
 * definitions only when they are requested, so the order of the lines does not affect which
 * dependency a class receives.
 */
package io.drasalio.intercom.di

import io.drasalio.core.domain.useCase.messenger.intercom.HandleIntercomPushUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.HideIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.IsPushMessageFromIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.LogoutIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.SendTokenToIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.ShowIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomBottomPaddingUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomUserInfoUseCase
import io.drasalio.intercom.data.IntercomControllerImpl
import io.drasalio.intercom.data.IntercomSource
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.intercom.domain.usecase.HandleIntercomPushUseCaseImpl
import io.drasalio.intercom.domain.usecase.HideIntercomUseCaseImpl
import io.drasalio.intercom.domain.usecase.InitIntercomUseCase
import io.drasalio.intercom.domain.usecase.InitIntercomUseCaseImpl
import io.drasalio.intercom.domain.usecase.IsIntercomAvailableUseCase
import io.drasalio.intercom.domain.usecase.IsIntercomAvailableUseCaseImpl
import io.drasalio.intercom.domain.usecase.IsPushMessageFromIntercomUseCaseImpl
import io.drasalio.intercom.domain.usecase.LoginIntercomUserUseCase
import io.drasalio.intercom.domain.usecase.LoginIntercomUserUseCaseImpl
import io.drasalio.intercom.domain.usecase.LogoutIntercomUseCaseImpl
import io.drasalio.intercom.domain.usecase.SendTokenToIntercomUseCaseImpl
import io.drasalio.intercom.domain.usecase.ShowIntercomUseCaseImpl
import io.drasalio.intercom.domain.usecase.UpdateIntercomBottomPaddingUseCaseImpl
import io.drasalio.intercom.domain.usecase.UpdateIntercomUserInfoUseCaseImpl
import io.drasalio.intercom.infrastructure.IntercomSourceImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module wiring Intercom: the controller and its source are single instances (the source holds
 * the initialisation state that every use case awaits); the use cases are factories bound to the
 * interfaces that core and the screens resolve.
 */
val intercomModule = module {
    // singleOf creates one instance on first request and hands that same instance to every later
    // request, so every class that depends on IntercomController shares it.
    singleOf(::IntercomControllerImpl) bind IntercomController::class
    // Shared the same way as the controller, so state held by the source is seen by every class
    // that resolves IntercomSource.
    singleOf(::IntercomSourceImpl) bind IntercomSource::class
    // factoryOf builds a fresh instance for each injection; anything that must outlive one
    // instance has to live in the two singletons above.
    factoryOf(::InitIntercomUseCaseImpl) bind InitIntercomUseCase::class
    factoryOf(::IsIntercomAvailableUseCaseImpl) bind IsIntercomAvailableUseCase::class
    factoryOf(::LoginIntercomUserUseCaseImpl) bind LoginIntercomUserUseCase::class
    factoryOf(::LogoutIntercomUseCaseImpl) bind LogoutIntercomUseCase::class
    // Show, hide, logout, user-info, padding, token and push handling are bound to interfaces from
    // the core domain package, so code there can depend on them without importing this module's
    // implementations.
    factoryOf(::ShowIntercomUseCaseImpl) bind ShowIntercomUseCase::class
    factoryOf(::HideIntercomUseCaseImpl) bind HideIntercomUseCase::class
    factoryOf(::UpdateIntercomUserInfoUseCaseImpl) bind UpdateIntercomUserInfoUseCase::class
    factoryOf(::UpdateIntercomBottomPaddingUseCaseImpl) bind UpdateIntercomBottomPaddingUseCase::class
    factoryOf(::SendTokenToIntercomUseCaseImpl) bind SendTokenToIntercomUseCase::class
    factoryOf(::HandleIntercomPushUseCaseImpl) bind HandleIntercomPushUseCase::class
    factoryOf(::IsPushMessageFromIntercomUseCaseImpl) bind IsPushMessageFromIntercomUseCase::class
}
