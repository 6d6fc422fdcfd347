/*
 * Registers the Bringme packages feature with Koin so its use cases, repository, API and screen
 * view models can be injected. The use cases and view models are factories, so every lookup builds
 * a new instance. The repository and API are singletons shared by all who inject them. Koin fills
 * each constructor by resolving its parameter types, so every type a constructor asks for must be
 * defined in a loaded module.
 */
package io.drasalio.shared.feature.packages.bringme.di

import io.drasalio.shared.feature.packages.bringme.data.BringmeRepositoryImpl
import io.drasalio.shared.feature.packages.bringme.domain.repository.BringmeRepository
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetAllBringmePackagesUseCase
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetAllBringmePackagesUseCaseImpl
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetBringmeDeliveryAddressUseCase
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetBringmeDeliveryAddressUseCaseImpl
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetBringmePackageByTransactionIdUseCase
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetBringmePackageByTransactionIdUseCaseImpl
import io.drasalio.shared.feature.packages.bringme.infrastructure.api.BringmeApi
import io.drasalio.shared.feature.packages.bringme.infrastructure.api.BringmeApiImpl
import io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress.BringmeDeliveryAddressViewModel
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailViewModel
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * These definitions take effect only once this module is passed to Koin at startup or through
 * loadModules.
 */
val packagesModule = module {

    // UseCases
    factoryOf(::GetAllBringmePackagesUseCaseImpl) bind GetAllBringmePackagesUseCase::class
    // bind also registers each Impl under its interface, so asking for the interface returns the
    // Impl.
    factoryOf(::GetBringmePackageByTransactionIdUseCaseImpl) bind GetBringmePackageByTransactionIdUseCase::class
    factoryOf(::GetBringmeDeliveryAddressUseCaseImpl) bind GetBringmeDeliveryAddressUseCase::class


    // Repositories
    singleOf(::BringmeRepositoryImpl) bind BringmeRepository::class

    // Api
    singleOf(::BringmeApiImpl) bind BringmeApi::class

    // ViewModels
    factoryOf(::BringmeMyPackagesViewModel)
    // factoryOf hands out a new view model on each resolution, with no sharing between screens.
    factoryOf(::BringmeDetailViewModel)
    factoryOf(::BringmeDeliveryAddressViewModel)
}
