/*
 * Turns list-screen intents into state updates and one-off events for one of three list kinds,
 * chosen by an integer. OnAppeared stores the kind and vendor id, sends screen analytics, sets the
 * title and loads all items with the matching use case while the loading flag is up. Later clicks
 * are mapped to navigation events by the same stored kind. Each loader writes the items into state
 * on success or emits an error event on failure.
 */
package io.drasalio.services.presentation.list

import androidx.lifecycle.viewModelScope
import io.drasalio.android.services.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.services.domain.usecase.GetServicesListAllUseCase
import io.drasalio.services.domain.usecase.GetServicesListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListUseCase
import io.drasalio.services.domain.usecase.GetVendorsListWithImasNewUseCase
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

/**
 * Drives the generic List screen supporting three modes:
 * - Type 1: Vendors list
 * - Type 2: Amenities list
 * - Type 3: All services list
 *
 * Also dispatches screen analytics for the selected mode.
 */
class CommonListViewModel(
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase,
    private val getVendorsListWithImas: GetVendorsListWithImasNewUseCase,
    private val getVendorsList: GetVendorsListUseCase,
    private val getServicesList: GetServicesListUseCase,
    private val getServicesListAll: GetServicesListAllUseCase,
) : BaseIntentViewModel<CommonListState, CommonListIntent, CommonListEvent>(
    initialState = CommonListState(),
) {

    private var vendorId: String? = null
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is first assigned,
     * so a click that arrives before OnAppeared fails in itemClicked.
     */
    private var listType: Int by Delegates.notNull()

    override suspend fun applyIntent(intent: CommonListIntent) {
        when (intent) {
            is CommonListIntent.OnAppeared -> initialize(intent.listType, intent.vendorId)
            CommonListIntent.OnBackTapped -> _events.emit(CommonListEvent.NavigateBack)
            is CommonListIntent.OnItemClicked -> itemClicked(intent.item)
            CommonListIntent.OnFilterClicked -> _events.emit(CommonListEvent.NavigateToFilter)
        }
    }

    private suspend fun initialize(
        listType: Int,
        vendorId: String?,
    ) {
        // This must be assigned before handleAnalytics, which picks the screen id from this field.
        this.listType = listType
        handleAnalytics()
        // This is set before loadServices and loadAmenities, which pass it into their use-case
        // parameters.
        this.vendorId = vendorId
        update { copy(isLoading = true) }
        resolveFilterVisibility(vendorId)

        // An unknown kind matches no branch, so the title stays as it was and nothing is loaded;
        // only the loading flag goes up and down. For example, kind 2 sets the amenities title and
        // loads items of service type "amenity".
        when (listType) {
            LIST_VENDORS -> {
                update { copy(title =  R.string.title_vendors) }
                loadVendors()
            }
            LIST_AMENITIES -> {
                update { copy(title =  R.string.title_amenities) }
                loadAmenities()
            }
            LIST_SERVICES -> {
                update { copy(title =  R.string.title_all_services) }
                loadServices()
            }
        }

        // The flag is cleared once the awaited loader returns, but for vendors the background
        // fetch may still be running and can replace the items later.
        update { copy(isLoading = false) }
    }

    /**
     * Kinds 1, 2 and 3 map to their screen ids; any other value sends nothing.
     */
    private suspend fun handleAnalytics() {
        val screenId = when (listType) {
            LIST_VENDORS -> ScreenAnalytics.VENDORS_LIST
            LIST_AMENITIES -> ScreenAnalytics.SERVICE_SECTIONS_LIST
            LIST_SERVICES -> ScreenAnalytics.EXCLUSIVES_LIST
            else -> null
        }

        if (screenId != null) {
            sendScreenAnalytics(SendScreenAnalyticsUseCase.Params(screenId))
        }
    }

    private fun resolveFilterVisibility(vendorId: String?) {
    }

    private suspend fun loadServices() {
        // offset 0 with count Int.MAX_VALUE asks for the whole list in a single page. The same
        // applies to the other loaders.
        val resource = getServicesListAll(
            GetServicesListAllUseCase.Params(
                offset = 0,
                count = Int.MAX_VALUE,
                vendorId = vendorId,
            )
        )

        // Only Success and Error are acted on, and the data replaces the current items rather than
        // being added to them.
        if (resource is Result.Success) {
            update { copy(items = resource.data) }
        }
        if (resource is Result.Error) _events.emit(CommonListEvent.Error(resource.error))
    }

    /**
     * categoryId is passed through unchanged; initialize calls this with the null default.
     */
    private suspend fun loadAmenities(categoryId: List<String>? = null) {
        val resource = getServicesList(
            GetServicesListUseCase.Params(
                serviceType = "amenity",
                offset = 0,
                count = Int.MAX_VALUE,
                vendorId = vendorId,
                categoryId = categoryId,
            )
        )

        if (resource is Result.Success) {
            update { copy(items = resource.data) }
        }
        if (resource is Result.Error) _events.emit(CommonListEvent.Error(resource.error))

    }

    private suspend fun loadVendors() {
        val resource = getVendorsList(
            GetVendorsListUseCase.Params(
                category = null,
                offset = 0,
                count = Int.MAX_VALUE,
            )
        )

        if (resource is Result.Success) {
            update { copy(items = resource.data) }
        }
        if (resource is Result.Error) _events.emit(CommonListEvent.Error(resource.error))

        // Also fetch the vendors list with IMAS asynchronously
        viewModelScope.launch {
            // This runs in viewModelScope, so loadVendors returns without waiting for it. A
            // success here overwrites the items from the first fetch, and a failure emits a
            // further error event.
            val imasResource = getVendorsListWithImas(
                GetVendorsListWithImasNewUseCase.Params(
                    category = null,
                    offset = 0,
                    count = Int.MAX_VALUE,
                )
            )
            if (imasResource is Result.Success) {
                update { copy(items = imasResource.data) }
            }
            if (imasResource is Result.Error) _events.emit(CommonListEvent.Error(imasResource.error))
        }
    }

    private suspend fun itemClicked(item: ServiceViewItem) {
        // For example, kind 3 with an item id emits ShowServiceDetail with that id; an unknown
        // kind returns without emitting anything.
        val event = when (listType) {
            LIST_VENDORS -> CommonListEvent.ShowVendorDetail(item.id)
            LIST_AMENITIES -> CommonListEvent.NavigateToAmenitiesList(item.id)
            LIST_SERVICES -> CommonListEvent.ShowServiceDetail(item.id)
            else -> return
        }
        _events.emit(event)
    }

    /**
     * These values are the ones expected in OnAppeared's listType; initialize, handleAnalytics and
     * itemClicked each branch on them.
     */
    companion object {
        const val LIST_VENDORS = 1
        const val LIST_AMENITIES = 2
        const val LIST_SERVICES = 3
    }
}
