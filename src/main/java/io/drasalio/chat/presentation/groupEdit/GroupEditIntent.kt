/*
 * Intents the view model handles: screen appearance, error dismissal and mute clicks.
 */
package io.drasalio.chat.presentation.groupEdit

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface GroupEditIntent : VMIntent {
    data object Appeared : GroupEditIntent

    data object DismissError : GroupEditIntent

    data object OnMuteClick : GroupEditIntent
}
