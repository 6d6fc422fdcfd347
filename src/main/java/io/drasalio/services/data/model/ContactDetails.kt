/*
 * Gson-mapped contact fields. Each one is nullable, so a missing key leaves it null.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class ContactDetails(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("phone_number") val phoneNumber: String?
)
