/*
 * Makes the use case callable like a function: invoke forwards the provider id and product count
 * unchanged to getServiceProviderProfile and returns the repository's ListingLiveData of Result
 * without further processing.
 */
package io.drasalio.app.mvvm.domain

import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.mvvm.model.ServiceProviderProfileRepository
import io.drasalio.app.mvvm.model.utils.ListingLiveData
import io.drasalio.app.mvvm.model.utils.Result

//Obtains a service provider profile from ServiceProviderProfileRepository
class GetServiceProviderProfileUseCase (private val serviceProviderProfileRepository: ServiceProviderProfileRepository) {
    operator fun invoke(serviceProviderId: String, productsCount: Int): ListingLiveData<Result<ServiceProviderProfile>> = serviceProviderProfileRepository.getServiceProviderProfile(serviceProviderId, productsCount)
}
