/*
 * Defines the five ticket status codes as compile-time string constants.
 */
@file:JvmName("TicketStatusKt")

package io.drasalio.ticketing.data.model

const val TICKET_NEW = "NEW"

const val TICKET_CANCELLED = "CANCELLED"

const val TICKET_RESOLVED = "RESOLVED"

const val TICKET_IN_PROGRESS = "IN_PROGRESS"

const val TICKET_REOPENED = "REOPENED"
