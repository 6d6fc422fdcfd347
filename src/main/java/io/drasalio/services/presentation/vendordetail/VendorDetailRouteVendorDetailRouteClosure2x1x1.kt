/*
 * Suspending handler that turns each vendor detail event into one call on a matching
 * constructor-supplied callback. Navigation events run their callback in place. An Error event
 * goes, with the snackbar host state, to a block launched in the held scope, so invoke does not
 * wait for it.
 */
package io.drasalio.services.presentation.vendordetail

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Routes one-off vendor detail events to navigation callbacks or to the snackbar.
internal class VendorDetailRouteVendorDetailRouteClosure2x1x1(
    private val scope: CoroutineScope,
    private val navigateBack: () -> Unit,
    private val navigateToCommonList: (listType: Int, vendorId: String) -> Unit,
    private val navigateToServiceDetail: (serviceId: String) -> Unit,
    private val navigateToAmenitiesList: (vendorId: String) -> Unit,
    private val snackbarHostState: SnackbarHostState,
) : suspend (VendorDetailEvent) -> Unit {

    override suspend fun invoke(event: VendorDetailEvent) {
        when (event) {
            is VendorDetailEvent.Error -> scope.launch(
                block = VendorDetailRouteVendorDetailRouteClosure2x1x1x1(snackbarHostState, event)
            )
            VendorDetailEvent.NavigateBack -> navigateBack()
            is VendorDetailEvent.NavigateToAllAmenities -> {
                // Both view-all cases share one list callback and are told apart only by the first
                // argument: 2 for amenities, 3 for services.
                navigateToCommonList(2, event.vendorId)
            }
            is VendorDetailEvent.NavigateToAllServices -> {
                navigateToCommonList(3, event.vendorId)
            }
            is VendorDetailEvent.NavigateToServiceDetail -> navigateToServiceDetail(event.serviceId)
            is VendorDetailEvent.NavigateToAmenitiesList -> navigateToAmenitiesList(event.id)
        }
    }
}
