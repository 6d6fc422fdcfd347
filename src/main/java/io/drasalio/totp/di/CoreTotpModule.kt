/*
 * Declares a Koin module that maps each TOTP interface to its implementation, so callers inject
 * the interfaces while Koin builds the implementations and fills their constructor parameters from
 * this same container.
 */
package io.drasalio.totp.di

import io.drasalio.totp.data.TotpApi
import io.drasalio.totp.data.TotpApiImpl
import io.drasalio.totp.data.TotpRepoImpl
import io.drasalio.totp.domain.TotpRepo
import io.drasalio.totp.domain.useCase.GenerateTOTPUseCase
import io.drasalio.totp.domain.useCase.GenerateTOTPUseCaseImpl
import io.drasalio.totp.domain.useCase.RecoverTotpUseCase
import io.drasalio.totp.domain.useCase.RecoverTotpUseCaseImpl
import io.drasalio.totp.domain.useCase.RemoveTotpUseCase
import io.drasalio.totp.domain.useCase.RemoveTotpUseCaseImpl
import io.drasalio.totp.domain.useCase.ValidateTotpUseCase
import io.drasalio.totp.domain.useCase.ValidateTotpUseCaseImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val coreTotpModule = module {
    // A factory builds a new TotpApiImpl for every request, and bind lets it be resolved as
    // TotpApi.
    factoryOf(::TotpApiImpl) bind TotpApi::class
    // Only the repository is a single, so everything that injects TotpRepo shares one instance for
    // the life of the Koin application.
    singleOf(::TotpRepoImpl) bind TotpRepo::class

    factoryOf(::GenerateTOTPUseCaseImpl) bind GenerateTOTPUseCase::class
    factoryOf(::ValidateTotpUseCaseImpl) bind ValidateTotpUseCase::class
    factoryOf(::RemoveTotpUseCaseImpl) bind RemoveTotpUseCase::class
    factoryOf(::RecoverTotpUseCaseImpl) bind RecoverTotpUseCase::class
}
