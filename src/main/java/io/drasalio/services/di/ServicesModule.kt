/*
 * Registers the services feature's APIs, repositories, use cases, view models and one time
 * converter with Koin so that other code can obtain them by type. Each constructor-reference
 * definition (factoryOf, singleOf, viewModelOf) lets Koin resolve every constructor parameter with
 * get() when the instance is built. As a result, the object graph is whatever those constructors
 * ask for. Loading this module alone is not enough: some other module must supply
 * ApiServiceCreator and any other type those constructors need, or resolution fails at runtime
 * when the instance is first requested.
 */
package io.drasalio.services.di

import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.services.api.AccessyApi
import io.drasalio.services.api.AccessyApiImpl
import io.drasalio.services.api.IMASApi
import io.drasalio.services.api.MyEventsApi
import io.drasalio.services.api.MyEventsApiImpl
import io.drasalio.services.api.ServicesApi
import io.drasalio.services.data.AccessyRepository
import io.drasalio.services.data.AccessyRepositoryImpl
import io.drasalio.services.data.IMASRepository
import io.drasalio.services.data.IMASRepositoryImpl
import io.drasalio.services.data.MyEventsRepository
import io.drasalio.services.data.MyEventsRepositoryImpl
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.ServicesRepositoryImpl
import io.drasalio.services.domain.usecase.BookAmenityUseCase
import io.drasalio.services.domain.usecase.BookAmenityUseCaseImpl
import io.drasalio.services.domain.usecase.CopyToClipboardUseCase
import io.drasalio.services.domain.usecase.CopyToClipboardUseCaseImpl
import io.drasalio.services.domain.usecase.GetAccessyGuestAccessUrlUseCase
import io.drasalio.services.domain.usecase.GetAccessyGuestAccessUrlUseCaseImpl
import io.drasalio.services.domain.usecase.GetAmenitiesUseCase
import io.drasalio.services.domain.usecase.GetAmenitiesUseCaseImpl
import io.drasalio.services.domain.usecase.GetIMASDataUseCase
import io.drasalio.services.domain.usecase.GetIMASDataUseCaseImpl
import io.drasalio.services.domain.usecase.GetServiceByIdNewUseCase
import io.drasalio.services.domain.usecase.GetServiceByIdNewUseCaseImpl
import io.drasalio.services.domain.usecase.GetServiceByIdUseCase
import io.drasalio.services.domain.usecase.GetServiceByIdUseCaseImpl
import io.drasalio.services.domain.usecase.GetServicesListAllUseCase
import io.drasalio.services.domain.usecase.GetServicesListAllUseCaseImpl
import io.drasalio.services.domain.usecase.GetServicesListForVendorIdUseCase
import io.drasalio.services.domain.usecase.GetServicesListForVendorIdUseCaseImpl
import io.drasalio.services.domain.usecase.GetServicesListUseCase
import io.drasalio.services.domain.usecase.GetServicesListUseCaseImpl
import io.drasalio.services.domain.usecase.GetVendorByIdUseCase
import io.drasalio.services.domain.usecase.GetVendorByIdUseCaseImpl
import io.drasalio.services.domain.usecase.GetVendorsListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListUseCaseImpl
import io.drasalio.services.domain.usecase.GetVendorsListWithImasNewUseCase
import io.drasalio.services.domain.usecase.GetVendorsListWithImasNewUseCaseImpl
import io.drasalio.services.domain.usecase.IsAccessyOnUseCase
import io.drasalio.services.domain.usecase.IsAccessyOnUseCaseImpl
import io.drasalio.services.domain.usecase.IsAmenityBookingWithinOpeningHoursUseCase
import io.drasalio.services.domain.usecase.IsAmenityBookingWithinOpeningHoursUseCaseImpl
import io.drasalio.services.domain.usecase.IsImasEnabledUseCase
import io.drasalio.services.domain.usecase.IsImasEnabledUseCaseImpl
import io.drasalio.services.domain.usecase.myevents.GetMonthDetailUseCase
import io.drasalio.services.domain.usecase.myevents.GetMonthDetailUseCaseImpl
import io.drasalio.services.presentation.amenitiesfilter.AmenitiesFilterViewModel
import io.drasalio.services.presentation.amenitieslist.AmenitiesListViewModel
import io.drasalio.services.presentation.bookamenity.BookAmenityViewModel
import io.drasalio.services.presentation.bookingconfirmation.BookingConfirmationViewModel
import io.drasalio.services.presentation.list.CommonListViewModel
import io.drasalio.services.presentation.myevents.vm.MyEventsViewModel
import io.drasalio.services.presentation.servicedetail.ServiceDetailViewModel
import io.drasalio.services.presentation.services.ServicesViewModel
import io.drasalio.services.presentation.vendordetail.VendorDetailViewModel
import io.drasalio.services.util.AmenityAvailableTimeConverter

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val servicesModule = module {
    // A single definition is built lazily on its first request and then reused for the container's
    // lifetime. The get() here resolves the ApiServiceCreator that provideServicesApi needs.
    single<ServicesApi> { provideServicesApi(get()) }
    single<IMASApi> { provideIMASApi(get()) }

    // factoryOf builds a new implementation on every request. The bind inside the options block
    // adds the interface as an extra lookup type, so consumers can request MyEventsApi instead of
    // the concrete class.
    factoryOf(::MyEventsApiImpl) { bind<MyEventsApi>() }
    factoryOf(::AccessyApiImpl) { bind<AccessyApi>() }

    // The infix bind has the same effect as the block form above. Callers request
    // ServicesRepository, and each request still yields a fresh ServicesRepositoryImpl.
    factoryOf(::ServicesRepositoryImpl) bind ServicesRepository::class
    factoryOf(::IMASRepositoryImpl) bind IMASRepository::class
    // Unlike the two factory repositories above, these are shared singletons, so whatever state
    // they hold is seen by every consumer. Any factory dependency they take is resolved only once,
    // when the singleton is created.
    singleOf(::MyEventsRepositoryImpl) { bind<MyEventsRepository>() }
    singleOf(::AccessyRepositoryImpl) { bind<AccessyRepository>() }

    // Every use case below is a factory bound to its interface, so each injection point gets its
    // own instance.
    factoryOf(::GetVendorByIdUseCaseImpl) bind GetVendorByIdUseCase::class
    factoryOf(::GetVendorsListUseCaseImpl) bind GetVendorsListUseCase::class
    factoryOf(::GetVendorsListWithImasNewUseCaseImpl) bind GetVendorsListWithImasNewUseCase::class
    factoryOf(::IsImasEnabledUseCaseImpl) bind IsImasEnabledUseCase::class
    factoryOf(::GetServiceByIdNewUseCaseImpl) bind GetServiceByIdNewUseCase::class
    factoryOf(::GetServiceByIdUseCaseImpl) bind GetServiceByIdUseCase::class
    factoryOf(::GetServicesListAllUseCaseImpl) bind GetServicesListAllUseCase::class
    factoryOf(::GetServicesListForVendorIdUseCaseImpl) bind GetServicesListForVendorIdUseCase::class
    factoryOf(::GetServicesListUseCaseImpl) bind GetServicesListUseCase::class
    factoryOf(::GetAmenitiesUseCaseImpl) bind GetAmenitiesUseCase::class
    factoryOf(::BookAmenityUseCaseImpl) bind BookAmenityUseCase::class
    factoryOf(::GetIMASDataUseCaseImpl) bind GetIMASDataUseCase::class
    factoryOf(::GetMonthDetailUseCaseImpl) { bind<GetMonthDetailUseCase>() }
    factoryOf(::CopyToClipboardUseCaseImpl) bind CopyToClipboardUseCase::class
    factoryOf(::IsAccessyOnUseCaseImpl) bind IsAccessyOnUseCase::class
    factoryOf(::GetAccessyGuestAccessUrlUseCaseImpl) bind GetAccessyGuestAccessUrlUseCase::class
    factoryOf(::IsAmenityBookingWithinOpeningHoursUseCaseImpl) bind IsAmenityBookingWithinOpeningHoursUseCase::class

    // viewModelOf registers MyEventsViewModel as an Android ViewModel, so it lives in its owner's
    // ViewModelStore. The other view models below are plain factories, so each request creates a
    // new instance rather than returning one kept by a ViewModelStore.
    viewModelOf(::MyEventsViewModel)
    factoryOf(::ServicesViewModel)
    factoryOf(::CommonListViewModel)
    factoryOf(::ServiceDetailViewModel)
    factoryOf(::BookAmenityViewModel)
    factoryOf(::VendorDetailViewModel)
    factoryOf(::AmenitiesListViewModel)
    factoryOf(::BookingConfirmationViewModel)
    factoryOf(::AmenitiesFilterViewModel)
    // Registered only under its concrete class, with no interface binding, so consumers must
    // request AmenityAvailableTimeConverter itself.
    factoryOf(::AmenityAvailableTimeConverter)
}

/**
 * Builds the API by passing only its interface class to the creator, leaving any base address to
 * the creator's own configuration.
 */
private fun provideServicesApi(apiServiceCreator: ApiServiceCreator): ServicesApi {
    return apiServiceCreator.createApiService(ServicesApi::class)
}

/**
 * Unlike provideServicesApi, this passes a fixed base URL string along with the interface class,
 * so this API's host is set here rather than by the creator.
 */
private fun provideIMASApi(apiCreator: ApiServiceCreator): IMASApi {
    return apiCreator.createApiServiceExternalBaseUrl(
        IMASApi::class,
        "https://api-gateway.example/",
    )
}
