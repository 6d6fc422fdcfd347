/*
 * Holds the My Packages screen state: a loading flag, the selected delivery status, and the
 * parcels split into current and received lists, all empty by default.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

data class BringmeMyPackagesState(
    val loading: Boolean = false,
    val selectedParcelDeliveryStatus: ParcelDeliveryStatus = ParcelDeliveryStatus.CURRENT,
    val currentPackages: List<BringmeParcel> = emptyList(),
    val receivedPackages: List<BringmeParcel> = emptyList(),
): VmState
