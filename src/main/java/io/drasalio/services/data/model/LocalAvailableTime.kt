/*
 * Pairs a start and end LocalDateTime as one available time range.
 */
package io.drasalio.services.data.model

import kotlinx.datetime.LocalDateTime

data class LocalAvailableTime(val start: LocalDateTime, val end: LocalDateTime)
