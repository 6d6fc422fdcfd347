/*
 * Declares loading a service provider's profile, with a set number of its products, as a
 * refreshable LiveData result on the inherited IO scope.
 */
package io.drasalio.app.mvvm.model

import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.mvvm.model.utils.ListingLiveData
import io.drasalio.app.mvvm.model.utils.Result

interface ServiceProviderProfileRepository : BaseRepository {
    fun getServiceProviderProfile(
        serviceProviderId: String,
        productsCount: Int
    ): ListingLiveData<Result<ServiceProviderProfile>>
}
