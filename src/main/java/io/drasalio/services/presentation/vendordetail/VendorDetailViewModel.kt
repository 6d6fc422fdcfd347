/*
 * Drives a vendor detail screen: intents from the UI arrive in applyIntent, which loads data, runs
 * a contact action or emits a one-off navigation or error event on _events. On OnAppeared the
 * vendor id is stored, then the vendor record, its amenities, its regular services and its
 * exclusive services are fetched one after another. Each successful fetch is copied into
 * VendorDetailState through update. A failed fetch emits an Error event but does not stop the
 * later fetches, and the contact and view-all actions depend on data set by this first load.
 */
package io.drasalio.services.presentation.vendordetail

import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.core.MakePhoneCallUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.core.WriteEmailToUseCase
import io.drasalio.services.data.model.IMASResponse
import io.drasalio.services.domain.usecase.GetIMASDataUseCase
import io.drasalio.services.domain.usecase.GetServicesListForVendorIdUseCase
import io.drasalio.services.domain.usecase.GetServicesListUseCase
import io.drasalio.services.domain.usecase.GetVendorByIdUseCase
import io.drasalio.services.domain.usecase.IsImasEnabledUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel

/**
 * Upper bound on amenities requested during the initial load; with offset 0 only the first 10 are
 * fetched.
 */
private const val NUMBER_OF_AMENITIES_TO_LOAD = 10

class VendorDetailViewModel(
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase,
    private val getVendorById: GetVendorByIdUseCase,
    private val getServicesList: GetServicesListUseCase,
    private val getServicesListForVendorId: GetServicesListForVendorIdUseCase,
    private val isImasEnabled: IsImasEnabledUseCase,
    private val imasDataUseCase: GetIMASDataUseCase,
    private val openLink: OpenLinkUseCase,
    private val writeEmail: WriteEmailToUseCase,
    private val makePhoneCall: MakePhoneCallUseCase,
) : BaseIntentViewModel<VendorDetailState, VendorDetailIntent, VendorDetailEvent>(
    VendorDetailState()
) {

    /**
     * Set only by initialize, so any view-all intent handled before OnAppeared reads it
     * uninitialized, which in Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var vendorId: String

    override suspend fun applyIntent(intent: VendorDetailIntent) {
        // Item clicks navigate by the clicked item's own id, while view-all intents navigate by
        // the stored vendorId; service and exclusive-service clicks lead to the same service
        // detail event.
        when (intent) {
            is VendorDetailIntent.OnAppeared -> initialize(intent.vendorId)
            is VendorDetailIntent.OnAmenityClicked -> _events.emit(VendorDetailEvent.NavigateToAmenitiesList(intent.serviceItem.id))
            VendorDetailIntent.OnBackPressed -> _events.emit(VendorDetailEvent.NavigateBack)
            VendorDetailIntent.OnButtonEmailClicked -> sendAnEmail()
            VendorDetailIntent.OnButtonPhoneClicked -> makeACall()
            VendorDetailIntent.OnButtonWebsiteClicked -> openWebpage()
            is VendorDetailIntent.OnExclusiveServiceClicked -> _events.emit(
                VendorDetailEvent.NavigateToServiceDetail(intent.serviceItem.id)
            )

            is VendorDetailIntent.OnServiceClicked -> _events.emit(VendorDetailEvent.NavigateToServiceDetail(intent.serviceItem.id))
            VendorDetailIntent.OnViewAllAmenities -> _events.emit(VendorDetailEvent.NavigateToAllAmenities(vendorId))
            // Emits the same event as OnViewAllServices, so no exclusive flag reaches the
            // destination.
            VendorDetailIntent.OnViewAllExclusiveServices -> _events.emit(
                VendorDetailEvent.NavigateToAllServices(
                    vendorId
                )
            )

            VendorDetailIntent.OnViewAllServices -> _events.emit(VendorDetailEvent.NavigateToAllServices(vendorId))
        }
    }

    private suspend fun initialize(vendorId: String) {
        sendScreenAnalytics.invoke(SendScreenAnalyticsUseCase.Params(ScreenAnalytics.VENDOR_PROFILE, bundle = listOf(AnalyticsParam.ITEM_ID to vendorId)))
        // Stored before the loads because each loader reads this field rather than taking the id
        // as an argument.
        this.vendorId = vendorId
        // The loads run in sequence in this coroutine, so isLoading stays true until all have
        // returned. Failures come back as Result.Error and are emitted as events, not thrown, so
        // the reset at the end still runs after a failed fetch.
        update { copy(isLoading = true) }
        getVendorDetails()
        getAmenities()
        getServices()
        getExclusiveServices()
        getOccupancyData()
        update { copy(isLoading = false) }
    }

    private suspend fun makeACall() {
        // vendorViewItem stays null until getVendorDetails succeeds, so a tap before loading
        // finishes or after a failed load is silently ignored; email and website follow the same
        // pattern.
        val vendorViewItem = this.state.value.vendorViewItem

        if (vendorViewItem == null) {
            return
        }
        // Success needs no state change; only a failure is surfaced, as an Error event.
        when (val result = makePhoneCall(vendorViewItem.phone)) {
            is Result.Error -> _events.emit(VendorDetailEvent.Error(result.error))
            is Result.Success -> Unit
        }
    }

    private suspend fun sendAnEmail() {
        val vendorViewItem = this.state.value.vendorViewItem

        if (vendorViewItem == null) {
            return
        }
        when (val result = writeEmail(vendorViewItem.email)) {
            is Result.Error -> _events.emit(VendorDetailEvent.Error(result.error))
            is Result.Success -> Unit
        }
    }

    private suspend fun openWebpage() {
        val vendorViewItem = this.state.value.vendorViewItem

        if (vendorViewItem == null) {
            return
        }
        when (val result = openLink(vendorViewItem.website)) {
            is Result.Error -> _events.emit(VendorDetailEvent.Error(result.error))
            is Result.Success -> Unit
        }
    }

    private suspend fun getVendorDetails() {
        when (val result = getVendorById(GetVendorByIdUseCase.Params(vendorId))) {
            is Result.Error -> _events.emit(VendorDetailEvent.Error(result.error))
            is Result.Success -> update { copy(vendorViewItem = result.data) }
        }
    }

    private suspend fun getAmenities() {
        // Amenities come from the generic services list filtered by the "amenity" type string,
        // limited to the first NUMBER_OF_AMENITIES_TO_LOAD entries.
        when (val result = getServicesList(
            GetServicesListUseCase.Params(
                serviceType = "amenity",
                offset = 0,
                count = NUMBER_OF_AMENITIES_TO_LOAD,
                vendorId = vendorId
            )
        )
        ) {
            is Result.Error -> _events.emit(VendorDetailEvent.Error(result.error))
            is Result.Success -> update { copy(amenities = result.data) }
        }
    }

    private suspend fun getServices() {
        // Int.MAX_VALUE as count asks for every non-exclusive service in one request instead of
        // paging.
        when (val result = getServicesListForVendorId(
            GetServicesListForVendorIdUseCase.Params(
                offset = 0,
                count = Int.MAX_VALUE,
                vendorId = vendorId,
                isExclusive = false
            )
        )
        ) {
            is Result.Error -> _events.emit(VendorDetailEvent.Error(result.error))
            is Result.Success -> update { copy(services = result.data) }
        }
    }

    private suspend fun getExclusiveServices() {
        // Same request as getServices but with isExclusive true, so the two lists are split by
        // that flag and kept in separate state fields.
        when (val result = getServicesListForVendorId(
            GetServicesListForVendorIdUseCase.Params(
                offset = 0,
                count = Int.MAX_VALUE,
                vendorId = vendorId,
                isExclusive = true
            )
        )
        ) {
            is Result.Error -> _events.emit(VendorDetailEvent.Error(result.error))
            is Result.Success -> update { copy(exclusiveServices = result.data) }
        }
    }

    // Occupancy data is currently not loaded.
    private suspend fun getOccupancyData() {
    }

    private fun VendorDetailState.withOccupancyLoading(isLoading: Boolean): VendorDetailState =
        copy(
            isOccupancyLoading = isLoading
        )

    /**
     * A missing occupancy or capacity in the response becomes 0, so the state always holds
     * non-null numbers.
     */
    private fun VendorDetailState.withOccupancy(response: IMASResponse): VendorDetailState =
        copy(
            occupancy = response.occupancy ?: 0,
            capacity = response.capacity ?: 0
        )
}
