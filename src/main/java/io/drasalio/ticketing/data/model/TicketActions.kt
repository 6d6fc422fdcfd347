/*
 * String constants for ticket action codes, plus a source-only annotation that lets lint check
 * annotated strings.
 */
package io.drasalio.ticketing.data.model

import androidx.annotation.StringDef

const val ADD_TICKET_COMMENT = "ADD_TICKET_COMMENT"

const val RATE_TICKET = "RATE_TICKET"

const val SUBMIT_TICKET = "SUBMIT_TICKET"

/**
 * StringDef accepts only the constants listed here.
 */
@StringDef(ADD_TICKET_COMMENT, SUBMIT_TICKET)
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TicketActions
