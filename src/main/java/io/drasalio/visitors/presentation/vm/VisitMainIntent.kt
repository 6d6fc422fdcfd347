/*
 * Two singleton intents of the visit main screen, both about its added-flag.
 */
package io.drasalio.visitors.presentation.vm

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface VisitMainIntent : VMIntent {
    data object RiseShowAddedFlag : VisitMainIntent
    data object ShowAddedFlagRegistered : VisitMainIntent
}
