package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** The details of a tenant that is a person rather than a company: where they live. */
data class IndividualTenantDetails(
    @SerializedName("address")
    val address: TenantAddressResponse?,
)
