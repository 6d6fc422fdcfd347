/*
 * Immutable snapshot of the vendor detail screen, which the view model replaces by copying one
 * field at a time; the defaults of false, null, empty lists and zero stand for nothing loaded yet.
 */
package io.drasalio.services.presentation.vendordetail

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.services.presentation.uiModel.VendorViewItem
import io.drasalio.shared.common.viewmodel.VmState

data class VendorDetailState(
    val isLoading: Boolean = false,
    val vendorViewItem: VendorViewItem? = null,
    val amenities: List<ServiceViewItem> = emptyList(),
    val services: List<ServiceViewItem> = emptyList(),
    val exclusiveServices: List<ServiceViewItem> = emptyList(),
    val occupancyVisible: Boolean = false,
    val isOccupancyLoading: Boolean = false,
    val occupancy: Int = 0,
    val capacity: Int = 0,
) : VmState
