/*
 * Lists the states a door can be in for display.
 */
package io.drasalio.acs.presentation.secom.model

enum class DoorState {
    Locked,
    Processing,
    Opened,
    UnlockFailed,
}
