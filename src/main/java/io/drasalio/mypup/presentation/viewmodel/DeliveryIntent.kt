package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMIntent

/**
 * Appeared and Refresh are handled identically by the view model; both trigger a full reload.
 */
sealed interface DeliveryIntent : VMIntent {
    /**
     * Signal sent when the screen appears; loads the account's pickup point.
     */
    data object Appeared : DeliveryIntent

    /**
     * Signal to re-fetch the account's pickup point.
     */
    data object Refresh : DeliveryIntent

    /**
     * Signal to dismiss the currently displayed error, clearing [DeliveryState.error].
     */
    data object DismissError : DeliveryIntent
}
