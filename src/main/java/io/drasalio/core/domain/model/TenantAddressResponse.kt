/*
 * Gson model of a tenant address as the server sends it, where only state and companyName may be
 * null. toTenantAddress turns it into the domain TenantAddress.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class TenantAddressResponse(
    @SerializedName("street") val street: String,
    @SerializedName("city") val city: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("country") val country: String,
    @SerializedName("state") val state: String?,
    @SerializedName("is_company") val isCompany: Boolean,
    @SerializedName("company_name") val companyName: String?
)
