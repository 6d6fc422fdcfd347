/*
 * Turns each ServiceDetailEvent into a UI side effect: the navigation events call the supplied
 * callbacks directly, while the error and copy-success events launch snackbar work in the given
 * scope.
 */
package io.drasalio.services.presentation.servicedetail

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ServiceDetailRouteServiceDetailRouteClosure2x1x1(
    private val scope: CoroutineScope,
    private val navigateBack: () -> Unit,
    private val navigateToVendorDetail: (vendorId: String) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : suspend (ServiceDetailEvent) -> Unit {

    override suspend fun invoke(value: ServiceDetailEvent) {
        when (value) {
            is ServiceDetailEvent.Error -> {
                // This is launched in scope rather than run inline, so invoke returns without
                // waiting for the snackbar block to finish.
                scope.launch(block = ServiceDetailRouteServiceDetailRouteClosure2x1x1x1(snackbarHostState, value))
            }

            ServiceDetailEvent.NavigateBack -> navigateBack()
            ServiceDetailEvent.ShowCopySuccessMessage -> {
                scope.launch(block = ServiceDetailRouteServiceDetailRouteClosure2x1x1x2(snackbarHostState, context))
            }

            is ServiceDetailEvent.NavigateToVendorDetails -> navigateToVendorDetail(value.vendorId)
        }
    }
}
