/*
 * Koin bindings that map each profile-feature interface to its implementation, so callers inject
 * interfaces; constructor parameters, such as the repository's ProfileApi, are resolved from these
 * same bindings.
 */
package io.drasalio.shared.feature.profile.di

import io.drasalio.shared.feature.profile.data.repository.PaymentsSettingsRepositoryImpl
import io.drasalio.shared.feature.profile.domain.repository.PaymentsSettingsRepository
import io.drasalio.shared.feature.profile.domain.usecase.GetExternalPaymentsUrlUseCase
import io.drasalio.shared.feature.profile.domain.usecase.GetExternalPaymentsUrlUseCaseImpl
import io.drasalio.shared.feature.profile.domain.usecase.GetPaymentsAvailableUseCase
import io.drasalio.shared.feature.profile.domain.usecase.GetPaymentsAvailableUseCaseImpl
import io.drasalio.shared.feature.profile.infrastructure.remote.ProfileApi
import io.drasalio.shared.feature.profile.infrastructure.remote.ProfileApiImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val profileModule = module {
    // factoryOf builds a fresh use case instance on every injection, so no instance is shared
    // between callers.
    factoryOf(::GetPaymentsAvailableUseCaseImpl) bind GetPaymentsAvailableUseCase::class
    factoryOf(::GetExternalPaymentsUrlUseCaseImpl) bind GetExternalPaymentsUrlUseCase::class
    // singleOf keeps one instance for the Koin context; Koin supplies ProfileApi from the binding
    // below when the repository is first created, so declaration order here does not matter.
    singleOf(::PaymentsSettingsRepositoryImpl) bind PaymentsSettingsRepository::class
    singleOf(::ProfileApiImpl) bind ProfileApi::class
}
