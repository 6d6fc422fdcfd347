/*
 * Intents the group name view model receives: screen appearance and name edits.
 */
package io.drasalio.people.presentation.group

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface GroupNameIntent : VMIntent {
    data object Appeared : GroupNameIntent
    @JvmInline value class OnNewName(val text: String) : GroupNameIntent
}
