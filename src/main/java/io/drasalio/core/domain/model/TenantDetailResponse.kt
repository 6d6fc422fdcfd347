package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Exactly which details block is filled is not enforced here; either may be null.
 */
data class TenantDetailResponse(
    @SerializedName("tenant_type") val tenantType: String,
    @SerializedName("tenant_status") val tenantStatus: String,
    @SerializedName("company_tenant_details") val companyTenantDetails: CompanyTenantDetails?,
    @SerializedName("individual_tenant_details") val individualTenantDetails: IndividualTenantDetails?
)
