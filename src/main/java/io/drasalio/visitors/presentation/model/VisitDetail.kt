/*
 * Carries one visit's details for the presentation layer; start, end and both messages may be
 * null.
 */
package io.drasalio.visitors.presentation.model

import java.time.ZonedDateTime

data class VisitDetail(
    val id: String,
    val email: String,
    val start: ZonedDateTime?,
    val end: ZonedDateTime?,
    val firstName: String,
    val lastName: String,
    val visitorMessage: String?,
    val conciergeMessage: String?
)
