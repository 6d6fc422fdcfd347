/*
 * Holds a user's delivery details; only the mail code is required, and every other field may be
 * null.
 */
package io.drasalio.mypup.domain.model.common

data class DeliveryInfo(
    val userMailCode: String,
    val firstName: String?,
    val lastName: String?,
    val street: String?,
    val mailbox: String?,
    val city: String?,
    val mainPickUpPointName: String?,
)
