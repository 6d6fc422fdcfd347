/*
 * Maps each shipment status to its label string resource; the when has no else branch, so adding a
 * status value fails compilation until it gets a case here.
 */
package io.drasalio.mypup.presentation.util

import io.drasalio.android.packages.R
import io.drasalio.mypup.domain.model.ShipmentStatus

/**
 * Returns the status resource ID for a [ShipmentStatus]
 */
internal val ShipmentStatus.resId
    get() =
        when (this) {
            ShipmentStatus.READY -> R.string.label_package_ready
            ShipmentStatus.PICKED -> R.string.label_package_picked
            ShipmentStatus.TRANSIT -> R.string.label_package_transit
            ShipmentStatus.CANCELLED -> R.string.label_package_cancelled
        }
