package io.drasalio.ticketing.domain.model

/**
 * Represents issue rating data model.
 */
data class Rating(val rating: Int)
