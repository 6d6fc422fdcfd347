package io.drasalio.ticketing.presentation.components

import io.drasalio.ticketing.data.model.TICKET_CANCELLED
import io.drasalio.ticketing.data.model.TICKET_IN_PROGRESS
import io.drasalio.ticketing.data.model.TICKET_NEW
import io.drasalio.ticketing.data.model.TICKET_REOPENED
import io.drasalio.ticketing.data.model.TICKET_RESOLVED

/**
 * The ticket states that the state tag tells apart: a ticket's state code.
 */
object IssueState {
    const val NEW = TICKET_NEW
    const val CANCELLED = TICKET_CANCELLED
    const val RESOLVED = TICKET_RESOLVED
    const val IN_PROGRESS = TICKET_IN_PROGRESS
    const val REOPENED = TICKET_REOPENED
}
