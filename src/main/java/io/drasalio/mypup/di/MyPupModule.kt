/*
 * Koin module that wires the MyPup feature: the API client and repository at the bottom, then
 * paging sources and providers, use cases, and view models on top. Each layer gets its
 * dependencies from the layer below through get(). The repository is the only single, so one
 * instance is shared by everything that injects it. Two definitions need a runtime String that
 * callers must pass with parametersOf.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.data.MyPupRepositoryImpl
import io.drasalio.mypup.data.api.MyPupApi
import io.drasalio.mypup.data.api.MyPupApiImpl
import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.FilterPickUpUseCase
import io.drasalio.mypup.domain.usecase.FilterPickUpUseCaseImpl
import io.drasalio.mypup.domain.usecase.GetAccountPickUpPointUseCase
import io.drasalio.mypup.domain.usecase.GetAccountPickUpPointUseCaseImpl
import io.drasalio.mypup.domain.usecase.GetShipmentDetailUseCase
import io.drasalio.mypup.domain.usecase.GetShipmentDetailUseCaseImpl
import io.drasalio.mypup.domain.usecase.GetShipmentsUseCase
import io.drasalio.mypup.domain.usecase.GetShipmentsUseCaseImpl
import io.drasalio.mypup.domain.usecase.MyPupIsUserLoggedInUseCase
import io.drasalio.mypup.domain.usecase.MyPupIsUserLoggedInUseCaseImpl
import io.drasalio.mypup.domain.usecase.MyPupLogoutUseCase
import io.drasalio.mypup.domain.usecase.MyPupLogoutUseCaseImpl
import io.drasalio.mypup.domain.usecase.MyPupSignInUseCase
import io.drasalio.mypup.domain.usecase.MyPupSignInUseCaseImpl
import io.drasalio.mypup.domain.usecase.OpenReturnUrlUseCase
import io.drasalio.mypup.domain.usecase.OpenReturnUrlUseCaseImpl
import io.drasalio.mypup.domain.usecase.UnlockLockerUseCase
import io.drasalio.mypup.domain.usecase.UnlockLockerUseCaseImpl
import io.drasalio.mypup.paging.CombinedShipmentPagingProvider
import io.drasalio.mypup.paging.CombinedShipmentPagingProviderImpl
import io.drasalio.mypup.paging.CombinedShipmentPagingSource
import io.drasalio.mypup.paging.PickUpPagingProvider
import io.drasalio.mypup.paging.PickUpPagingSource
import io.drasalio.mypup.presentation.viewmodel.DeliveryAddressViewModel
import io.drasalio.mypup.presentation.viewmodel.LoginViewModel
import io.drasalio.mypup.presentation.viewmodel.MyPupGateViewModel
import io.drasalio.mypup.presentation.viewmodel.OverviewViewModel
import io.drasalio.mypup.presentation.viewmodel.PackageDetailViewModel
import io.drasalio.mypup.presentation.viewmodel.PickUpPointViewModel

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

val myPupModule = module {
    // Factory scope gives each consumer a new API object on every resolution; it is bound so
    // consumers ask for the MyPupApi interface.
    factoryOf(::MyPupApiImpl) bind MyPupApi::class
    // Single scope: every use case, paging class and view model that injects MyPupRepository
    // shares this one instance for the life of the Koin container.
    singleOf(::MyPupRepositoryImpl) bind MyPupRepository::class
    // Callers must resolve this with parametersOf(packageId); the destructured parameter fails at
    // resolution if none is given, and the second constructor argument comes from the graph.
    factory { (packageId: String) ->
        PickUpPagingProvider(packageId, get())
    }
    // The provider takes the same runtime parameter, so it is passed on
    factory { (packageId: String) ->
        PickUpPagingSource(get { parametersOf(packageId) })
    }
    // Registered only by its concrete type, so it must be requested as
    // CombinedShipmentPagingSource; each request builds a new instance.
    factoryOf(::CombinedShipmentPagingSource)
    factoryOf(::CombinedShipmentPagingProviderImpl) bind CombinedShipmentPagingProvider::class
    // Each use case is a factory, so every injection point gets its own instance, resolved by the
    // interface it is bound to.
    factoryOf(::FilterPickUpUseCaseImpl) bind FilterPickUpUseCase::class
    factoryOf(::GetShipmentsUseCaseImpl) bind GetShipmentsUseCase::class
    factoryOf(::MyPupSignInUseCaseImpl) bind MyPupSignInUseCase::class
    factoryOf(::MyPupLogoutUseCaseImpl) bind MyPupLogoutUseCase::class
    factoryOf(::UnlockLockerUseCaseImpl) bind UnlockLockerUseCase::class
    factoryOf(::GetShipmentDetailUseCaseImpl) bind GetShipmentDetailUseCase::class
    factoryOf(::MyPupIsUserLoggedInUseCaseImpl) bind MyPupIsUserLoggedInUseCase::class
    factoryOf(::OpenReturnUrlUseCaseImpl) bind OpenReturnUrlUseCase::class
    factoryOf(::GetAccountPickUpPointUseCaseImpl) bind GetAccountPickUpPointUseCase::class
    // viewModelOf fills every constructor argument with get(), so each one must have a definition
    // in the graph.
    viewModelOf(::PickUpPointViewModel)
    viewModelOf(::LoginViewModel)
    // The lockerId comes from the caller at resolution, for example with parametersOf(lockerId);
    // only the second argument is resolved from the graph.
    viewModel { (lockerId: String) ->
        MyPupGateViewModel(lockerId, get())
    }
    viewModelOf(::OverviewViewModel)
    viewModelOf(::DeliveryAddressViewModel)
    // Like the view models above, any constructor argument without a definition makes resolution
    // fail at runtime, not at compile time.
    viewModelOf(::PackageDetailViewModel)
}
