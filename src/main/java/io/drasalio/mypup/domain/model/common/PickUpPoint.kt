/*
 * Pairs a pick-up point's uid with its display name, the item type returned by filterPickUpPlaces.
 */
package io.drasalio.mypup.domain.model.common

data class PickUpPoint(
    val uid: String,
    val name: String
)
