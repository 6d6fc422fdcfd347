/*
 * Pairs a person's contact details with an address from JSON; both are nullable, and
 * Vendor.toUIModel reads the phone there.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.common.infrastructure.model.AddressDto

data class VendorIndividualContact(
    @SerializedName("details")
    val details: ContactDetails?,
    @SerializedName("address")
    val address: AddressDto?,
)
