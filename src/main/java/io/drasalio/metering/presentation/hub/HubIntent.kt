/*
 * Intents of the hub: Appeared loads the stat types; DismissError clears the error.
 */
package io.drasalio.metering.presentation.hub

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface HubIntent : VMIntent {
    object Appeared : HubIntent
    object DismissError : HubIntent
}
