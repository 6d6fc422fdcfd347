/*
 * Pairs a company's details with its address from JSON; both are nullable, so a missing object
 * leaves null.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.common.infrastructure.model.AddressDto

data class VendorCompanyContact(
    @SerializedName("details")
    val details: CompanyDetails?,
    @SerializedName("address")
    val address: AddressDto?,
)
