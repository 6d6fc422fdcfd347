/*
 * The lifecycle states of a visitor, from invitation through being on site to leaving or
 * cancellation.
 */
package io.drasalio.visitors.domain.model

enum class VisitorStatus {
    INVITED,
    ON_SITE,
    CHECKED_IN,
    CHECKED_IN_NO_HOST,
    LEFT_SITE,
    CANCELLED
}
