/*
 * Holds the account's assigned pick-up point: its mail code, the first and last name tied to that
 * code, and the point's name and address.
 */
package io.drasalio.mypup.domain.model.common

data class AccountPickUpPoint(
    val mailCode: String,
    val mailCodeFirstName: String,
    val mailCodeLastName: String,
    val name: String,
    val streetName: String,
    val mailbox: String,
    val city: String,
)
