/*
 * Drives the services screen by turning UI intents into navigation events or, on appearance, into
 * a concurrent load of the space logos, services, amenities and vendors into state. Each loader
 * calls one use case for the first page of at most LOAD_ITEMS entries. On success it returns the
 * data; on Result.Error it emits ServicesEvent.Error and returns null. initialize publishes the
 * first four results in one state update and then swaps in the IMAS vendor list once that call
 * finishes.
 */
package io.drasalio.services.presentation.services

import io.drasalio.services.domain.usecase.GetServicesListAllUseCase
import io.drasalio.services.domain.usecase.GetServicesListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListWithImasNewUseCase
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ServicesViewModel(
    private val getVendorsListWithImas: GetVendorsListWithImasNewUseCase,
    private val getMySpace: GetMySpaceUseCase,
    private val getServicesListAll: GetServicesListAllUseCase,
    private val getServicesList: GetServicesListUseCase,
    private val getVendorsList: GetVendorsListUseCase,
) : BaseIntentViewModel<ServicesState, ServicesIntent, ServicesEvent>(ServicesState()) {

    /**
     * Click intents forward only the clicked item's id in the matching detail event; the view-all
     * intents emit parameterless events.
     */
    override suspend fun applyIntent(intent: ServicesIntent) {
        when (intent) {
            is ServicesIntent.OnServiceClick -> _events.emit(
                ServicesEvent.OpenServiceDetail(
                    intent.service.id
                )
            )

            is ServicesIntent.OnAmenityClick -> _events.emit(
                ServicesEvent.OpenAmenityDetail(
                    intent.service.id
                )
            )

            is ServicesIntent.OnVendorClick -> _events.emit(ServicesEvent.OpenVendorDetail(intent.service.id))
            // Each OnAppeared reruns the whole load, so repeated appearances repeat all five use
            // case calls. The when suspends until initialize returns.
            ServicesIntent.OnAppeared -> initialize()

            ServicesIntent.OnViewAllAmenitiesClicked -> _events.emit(ServicesEvent.OpenAllAmenities)
            ServicesIntent.OnViewAllServicesClicked -> _events.emit(ServicesEvent.OpenAllServices)
            ServicesIntent.OnViewAllVendorsClicked -> _events.emit(ServicesEvent.OpenAllVendors)
        }
    }

    /**
     * coroutineScope makes initialize return only after all five async children finish. An
     * exception thrown in one child cancels its siblings.
     */
    internal suspend fun initialize(): Unit = coroutineScope {
        update {
            copy(isLoading = true)
        }

        // All five requests are started before any await, so they run concurrently instead of one
        // after another.
        val spaceDeferred = async { getSpaceDetail() }
        val servicesDeferred = async { loadServices() }
        val amenitiesDeferred = async { loadAmenities() }
        val vendorsDeferred = async { loadVendors() }
        val vendorsWithImasDeferred = async { loadVendorsWithImas() }

        // The IMAS vendor result is deliberately not awaited here, so a slow IMAS call does not
        // hold back the first state update.
        val spaceDetail = spaceDeferred.await()
        val services = servicesDeferred.await()
        val amenities = amenitiesDeferred.await()
        val vendors = vendorsDeferred.await()

        // A loader that failed yields null, which becomes an empty list here. Both logos stay null
        // when the space call failed.
        update {
            copy(
                isLoading = false,
                services = services ?: emptyList(),
                amenities = amenities ?: emptyList(),
                vendorsActive = vendors ?: emptyList(),
                companyLogoLight = spaceDetail?.first,
                companyLogoDark = spaceDetail?.second
            )
        }

        // The vendor list is replaced by the IMAS list once it arrives, falling back to the plain list
        val vandorsWithIma = vendorsWithImasDeferred.await()

        // This runs after isLoading is already false, so the vendor list can change while the
        // screen shows content. If both vendor calls failed, the list is empty.
        update {
            copy(
                vendorsActive = vandorsWithIma ?: vendors ?: emptyList()
            )
        }

    }

    /**
     * Any Result other than Success or Error falls into else and returns null without emitting an
     * error event.
     */
    suspend fun loadServices(): List<ServiceViewItem>? {
        val params = GetServicesListAllUseCase.Params(
            offset = 0,
            count = LOAD_ITEMS,
        )

        return when (val result = getServicesListAll(params)) {
            is Result.Success -> result.data
            is Result.Error -> {
                val error = result.error
                _events.emit(ServicesEvent.Error(error))
                null
            }
            else -> null
        }
    }

    /**
     * Amenities come from the generic service list filtered with the type string "amenity".
     */
    suspend fun loadAmenities(): List<ServiceViewItem>? {
        val params = GetServicesListUseCase.Params(
            serviceType = "amenity",
            offset = 0,
            count = LOAD_ITEMS
        )

        return when (val result = getServicesList(params)) {
            is Result.Success -> result.data
            is Result.Error -> {
                val error = result.error
                _events.emit(ServicesEvent.Error(error))
                null
            }
            else -> null
        }
    }

    /**
     * Passes no category and requests the same first page as the other loaders.
     */
    suspend fun loadVendors(): List<ServiceViewItem>? {
        val params = GetVendorsListUseCase.Params(
            category = null,
            offset = 0,
            count = LOAD_ITEMS
        )

        return when (val result = getVendorsList(params)) {
            is Result.Success -> result.data
            is Result.Error -> {
                val error = result.error
                _events.emit(ServicesEvent.Error(error))
                null
            }
            else -> null
        }
    }

    /**
     * Uses the same parameters as loadVendors, but its result is applied only in the second state
     * update of initialize.
     */
    suspend fun loadVendorsWithImas(): List<ServiceViewItem>? {
        val params = GetVendorsListWithImasNewUseCase.Params(
            category = null,
            offset = 0,
            count = LOAD_ITEMS
        )

        return when (val result = getVendorsListWithImas(params)) {
            is Result.Success -> result.data
            is Result.Error -> {
                val error = result.error
                _events.emit(ServicesEvent.Error(error))
                null
            }
            else -> null
        }
    }

    /**
     * On success it returns the light logo URL first and the dark one second, and each may be null
     * on its own. The whole pair is null when the call fails.
     */
    suspend fun getSpaceDetail(): Pair<String?, String?>? {
        return when (val result = getMySpace()) {
            is Result.Success -> {
                result.data.let {
                    it.logoUrlLight to it.logoUrlDark
                }
            }

            is Result.Error -> {
                val error = result.error
                _events.emit(ServicesEvent.Error(error))
                null
            }
            else -> null
        }
    }

    companion object {
        /**
         * The page size shared by every list request, always starting at offset 0.
         */
        private const val LOAD_ITEMS = 10
    }
}
