/*
 * Declares a marker annotation for types that hold ticket status codes, kept in source only.
 */
package io.drasalio.ticketing.data.model

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TicketStatus
