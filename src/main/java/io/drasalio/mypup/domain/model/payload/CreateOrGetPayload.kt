/*
 * Serializable payload of a person's contact details plus a pick-up point uid; only phoneNumber
 * may be null.
 */
package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrGetPayload (
    val emailAddress: String ,
    val firstName: String,
    val lastName: String,
    val pickUpPointUid: String,
    val phoneNumber: String?,
)
