/*
 * State of one event-list item: its event, null by default, and a participation-loading flag.
 */
package io.drasalio.newsfeed.presentation.eventList

import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.viewmodel.VmState

data class EventListItemState(
    val event: Event? = null,
    val participationLoading: Boolean = false,
) : VmState
