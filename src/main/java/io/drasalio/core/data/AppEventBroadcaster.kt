package io.drasalio.core.data

import kotlinx.coroutines.flow.Flow

interface AppEventBroadcaster {

    /**
     * Sealed, so a `when` over events must handle Logout, Recreate and SpaceSwitch or add an else
     * branch.
     */
    sealed interface AppEvent {

        data object Logout : AppEvent
        data object Recreate : AppEvent
        data object SpaceSwitch : AppEvent
    }

    val events: Flow<AppEvent>

    /**
     * Sends an event to all subscribers of [events].
     */
    suspend fun sendEvent(event: AppEvent)
}
