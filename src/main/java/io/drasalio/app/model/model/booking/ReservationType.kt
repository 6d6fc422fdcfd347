/*
 * The reservation kinds that Reservation.reservationType derives from the raw type string.
 */
package io.drasalio.app.model.model.booking

enum class ReservationType {
    RECURRING,
    CICO
}
