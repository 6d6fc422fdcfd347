package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.mypup.domain.model.common.ShipmentDetail
import io.drasalio.shared.common.model.ErrorResult

/**
 * View state for the package detail screen. [shipmentId] is the
 * active shipment; [detail] is the [ShipmentDetail] loaded for it.
 *
 * [unlocking] is on while the locker unlock request is in flight;
 * [showLockerUnlocked] is set after a successful unlock. [error] holds the
 * last failure.
 */
data class PackageState(
    val shipmentId: String? = null,
    val loading: Boolean = true,
    val unlocking: Boolean = false,
    val detail: ShipmentDetail? = null,
    val showLockerUnlocked: Boolean = false,
    val error: ErrorResult? = null,
) : VMState
