/*
 * Groups the boxes listed for one location under a single location id string.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class BringmeAddressDetail(
    val boxes: List<BringmeAddressDetailBox>, 
    val locationId: String 
)
