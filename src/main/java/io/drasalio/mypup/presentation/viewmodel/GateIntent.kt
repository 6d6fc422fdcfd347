package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import kotlin.jvm.JvmInline

/**
 * User actions and system signals of the gate screen.
 */
sealed interface GateIntent : VMIntent {
    /**
     * Sent when the screen appears.
     */
    data object Appeared : GateIntent

    /**
     * Requests a refresh of the shown data.
     */
    data object Refresh : GateIntent

    /**
     * Dismisses the shipment detail.
     */
    data object DismissDetail : GateIntent

    /**
     * Shows details of the given shipment.
     */
    @JvmInline value class ShowPackageDetail(
        val shipment: ShipmentOverview,
    ) : GateIntent

    /**
     * Shows the address.
     */
    data object ShowAddress : GateIntent
}
