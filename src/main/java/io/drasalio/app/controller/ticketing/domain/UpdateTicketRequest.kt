/*
 * Body carrying only the new status, serialized by its wire name, so RESOLVED becomes "resolved".
 */
package io.drasalio.app.controller.ticketing.domain

data class UpdateTicketRequest(
    val status: TicketStatus
)
