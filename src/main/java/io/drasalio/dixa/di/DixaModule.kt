/*
 * Registers the Dixa implementations with Koin so callers can resolve them by interface. The
 * controller and source are singletons, so every consumer resolving them shares one instance and
 * its state. Each use case is a factory, so each injection builds a new object. Koin fills
 * constructor parameters from this same graph when an instance is first requested.
 */
package io.drasalio.dixa.di

import io.drasalio.core.domain.useCase.messenger.dixa.GetDixaLauncherVisibilityFlowUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.HandleDixaPushUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.HideDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.LaunchDixaUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.LogoutDixaUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.SendTokenToDixaUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaUserInfoUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.VerifyDixaAuthenticationTokenUseCase
import io.drasalio.dixa.data.DixaControllerImpl
import io.drasalio.dixa.data.DixaSource
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.dixa.domain.usecase.GetDixaLauncherVisibilityFlowUseCaseImpl
import io.drasalio.dixa.domain.usecase.HandleDixaPushUseCaseImpl
import io.drasalio.dixa.domain.usecase.HideDixaLauncherUseCaseImpl
import io.drasalio.dixa.domain.usecase.InitDixaUseCase
import io.drasalio.dixa.domain.usecase.InitDixaUseCaseImpl
import io.drasalio.dixa.domain.usecase.IsDixaAvailableUseCase
import io.drasalio.dixa.domain.usecase.IsDixaAvailableUseCaseImpl
import io.drasalio.dixa.domain.usecase.LaunchDixaUseCaseImpl
import io.drasalio.dixa.domain.usecase.LoginDixaUserUseCase
import io.drasalio.dixa.domain.usecase.LoginDixaUserUseCaseImpl
import io.drasalio.dixa.domain.usecase.LogoutDixaUseCaseImpl
import io.drasalio.dixa.domain.usecase.SendTokenToDixaUseCaseImpl
import io.drasalio.dixa.domain.usecase.ShowDixaLauncherUseCaseImpl
import io.drasalio.dixa.domain.usecase.UpdateDixaLauncherBottomPaddingUseCaseImpl
import io.drasalio.dixa.domain.usecase.UpdateDixaUserInfoUseCaseImpl
import io.drasalio.dixa.domain.usecase.VerifyDixaAuthenticationTokenUseCaseImpl
import io.drasalio.dixa.infrastructure.DixaSourceImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This module must be passed to Koin at startup, or every lookup below fails. Declaration order
 * does not matter because Koin resolves definitions lazily.
 */
val dixaModule = module {
	// With singleOf, Koin builds one instance on first request and reuses it for the container's
	// lifetime. With bind, lookups by DixaController also return that instance.
	singleOf(::DixaControllerImpl) bind DixaController::class
	// A single like the controller, so every consumer that takes DixaSource receives the same
	// object.
	singleOf(::DixaSourceImpl) bind DixaSource::class
	// With factoryOf, Koin creates a new instance on each resolution, so fields set on one
	// instance are not seen by other callers.
	factoryOf(::InitDixaUseCaseImpl) bind InitDixaUseCase::class
	factoryOf(::HideDixaLauncherUseCaseImpl) bind HideDixaLauncherUseCase::class
	factoryOf(::ShowDixaLauncherUseCaseImpl) bind ShowDixaLauncherUseCase::class
	factoryOf(::UpdateDixaUserInfoUseCaseImpl) bind UpdateDixaUserInfoUseCase::class
	factoryOf(::LoginDixaUserUseCaseImpl) bind LoginDixaUserUseCase::class
	factoryOf(::LogoutDixaUseCaseImpl) bind LogoutDixaUseCase::class
	factoryOf(::SendTokenToDixaUseCaseImpl) bind SendTokenToDixaUseCase::class
	factoryOf(::HandleDixaPushUseCaseImpl) bind HandleDixaPushUseCase::class
	// Init, login and availability bind to interfaces in io.drasalio.dixa.domain. The others bind
	// to interfaces in the core domain package.
	factoryOf(::IsDixaAvailableUseCaseImpl) bind IsDixaAvailableUseCase::class
	factoryOf(::LaunchDixaUseCaseImpl) bind LaunchDixaUseCase::class
	factoryOf(::GetDixaLauncherVisibilityFlowUseCaseImpl) bind GetDixaLauncherVisibilityFlowUseCase::class
	factoryOf(::VerifyDixaAuthenticationTokenUseCaseImpl) bind VerifyDixaAuthenticationTokenUseCase::class
	// Each remaining use case follows the same pattern: a new instance per request, resolved
	// through its core-domain interface.
	factoryOf(::UpdateDixaLauncherBottomPaddingUseCaseImpl) bind UpdateDixaLauncherBottomPaddingUseCase::class
}
