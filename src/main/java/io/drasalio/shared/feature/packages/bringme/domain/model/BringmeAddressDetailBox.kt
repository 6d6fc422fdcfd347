/*
 * Pairs a box name with its postal address, one entry in BringmeAddressDetail's box list.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class BringmeAddressDetailBox(
    val address: BringmeAddressDetailBoxAddress, 
    val boxName: String
)
