/*
 * Ties each parcel delivery status to a pager page index and a tab title, and maps a page index
 * back to its status.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import dev.icerock.moko.resources.StringResource

import io.drasalio.shared.MR

enum class ParcelDeliveryStatus(val pageIndex: Int, val titleResource: StringResource) {
    CURRENT(0, MR.strings.packages_current),
    RECEIVED(1, MR.strings.packages_received);

    companion object {
        /**
         * Looks up by declaration order, which matches pageIndex for both entries. Any index
         * outside 0..1, including negative ones, throws instead of returning null.
         */
        fun fromPageIndex(index: Int) = entries.getOrNull(index) ?: throw IllegalArgumentException("Invalid page index: $index")
    }
}
