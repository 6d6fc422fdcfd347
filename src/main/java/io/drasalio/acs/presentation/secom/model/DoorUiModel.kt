/*
 * Holds one door's display data; new instances default to locked, not favorited, with no timer.
 */
package io.drasalio.acs.presentation.secom.model

data class DoorUiModel(
    val doorId: String,
    val name: String,
    val state: DoorState = DoorState.Locked,
    val favorite: Boolean = false,
    val favoritedAt: Long? = null,
    val secondsUntilReset: Int? = null,
)
