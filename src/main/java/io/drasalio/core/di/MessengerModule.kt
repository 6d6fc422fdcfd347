/*
 * Registers the four messenger use cases with Koin so each interface resolves to its
 * implementation.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.messenger.HideMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.HideMessengerUseCaseImpl
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCaseImpl
import io.drasalio.core.domain.useCase.messenger.ShowMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.ShowMessengerUseCaseImpl
import io.drasalio.core.domain.useCase.messenger.UpdateMessengerUserInfoUseCase
import io.drasalio.core.domain.useCase.messenger.UpdateMessengerUserInfoUseCaseImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each factoryOf builds a new instance on every lookup, filling any constructor parameters from
 * other Koin definitions.
 */
val messengerModule = module {
    // bind adds the interface as a lookup type, so callers can inject HideMessengerUseCase instead
    // of the Impl class, as with the lines below.
    factoryOf(::HideMessengerUseCaseImpl) bind HideMessengerUseCase::class
    factoryOf(::LogoutFromMessengerUseCaseImpl) bind LogoutFromMessengerUseCase::class
    factoryOf(::ShowMessengerUseCaseImpl) bind ShowMessengerUseCase::class
    factoryOf(::UpdateMessengerUserInfoUseCaseImpl) bind UpdateMessengerUserInfoUseCase::class
}
