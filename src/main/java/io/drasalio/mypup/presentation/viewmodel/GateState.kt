/*
 * Immutable VMState for the gate screen; isLoggedIn defaults to null, which is distinct from
 * false.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMState

data class GateState(
    val isLoggedIn: Boolean? = null,
    val isShowingDeliveryInfo: Boolean = false,
    val isShowingDetailForShipmentId: String? = null
) : VMState
